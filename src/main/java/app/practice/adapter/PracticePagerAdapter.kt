/*
 * Builds the two pages of a pager hosted inside a fragment and acts as the subject those pages
 * register with. Position 0 yields the overview page and any other position the exam page, and
 * each page is handed this adapter so it can join or leave the spectator list.
 */
package app.practice.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.practice.overview.PracticeOverviewFragment
import app.practice.performance.PracticeExamFragment
import app.practice.subject.PracticeSpectator
import app.practice.subject.PracticeSubject

class PracticePagerAdapter (
  fragmentManager: Fragment
) : FragmentStateAdapter(fragmentManager.childFragmentManager, fragmentManager.lifecycle), PracticeSubject {
  
  /**
   * Kept in registration order; a page added twice stays twice, and remove drops only the first
   * match.
   */
  val spectators = mutableListOf<PracticeSpectator>()
  
  override fun createFragment(position: Int): Fragment {
    return when (position) {
      0 -> PracticeOverviewFragment(this)
      else -> PracticeExamFragment(this)
    }
  }
  
  override fun getItemCount(): Int {
    return 2
  }
  
  override fun addSpectator(spectator: PracticeSpectator) {
    spectators.add(spectator)
  }
  
  override fun removeSpectator(spectator: PracticeSpectator) {
    spectators.remove(spectator)
  }
}
