/*
 * Shows one program in a ViewPager2 with two tabs, routine first and results second. Both tabs are
 * built with the program id read from the launching intent. The activity also acts as a
 * PracticeSubject: pages register as PracticeSpectator and stay in a list until they remove
 * themselves.
 */
package com.sollazo.live_exam.screens.programdetails

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.practice.subject.PracticeSpectator
import app.practice.subject.PracticeSubject
import app.result.ui.ResultFragment
import app.routine.RoutineFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication

/**
 * One program: its routine (running and upcoming exams) and the user's results, as two tabs.
 */
class ProgramDetailsActivity : AppCompatActivity(), PracticeSubject {

    /**
     * Intent keys the launcher must set; the title labels the screen.
     */
    companion object {
        const val EXTRA_PROGRAM_ID = "program_id"
        const val EXTRA_TITLE = "title"
    }

    // The tabs take their objects from this screen's component.
    private val component by lazy { (application as MyApplication).appComponent().activityComponent() }
    fun component() = component

    private val spectators = mutableListOf<PracticeSpectator>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_program_details)
        title = intent.getStringExtra(EXTRA_TITLE)
        // Reads -1 when the extra is absent, and that -1 is passed on to both tabs.
        val programId = intent.getIntExtra(EXTRA_PROGRAM_ID, -1)

        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            // Position 0 is the routine; any other position, here only 1, is the results.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> RoutineFragment(programId)
                else -> ResultFragment(programId)
            }
        }
        // Tab labels follow the same positions: 0 routine, 1 result.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), viewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.label_routine else R.string.label_result)
        }.attach()
    }

    // A page that starts listening is shown the stored results at once.
    override fun addSpectator(spectator: PracticeSpectator) {
        // Registration order is kept, and the same spectator added twice is listed twice.
        spectators.add(spectator)
        spectator.fetchResults()
    }

    override fun removeSpectator(spectator: PracticeSpectator) {
        spectators.remove(spectator)
    }
}
