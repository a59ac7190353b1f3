/*
 * Checks the merit-list screen and its adapter. One test signs in, buys exam 1, submits it and
 * fetches programs before opening the list, which then shows three standings with the user third.
 * The other two tests build AlneNixAdapter directly on a themed context. One checks where the ad
 * rows fall among twelve standings, and the other checks that the user's highlight is cleared when
 * a holder is rebound.
 */
package exam

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.alnenix.ui.AlneNixAdapter
import app.data.preferences.AppSharedPref
import backend.app
import backend.buyAndBuild
import backend.component
import backend.signIn
import backend.submitQuiz
import backend.waitFor
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Standing
import com.sollazo.live_exam.screens.alnenix.AlneNixActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// J12: the merit list of an exam the user took, the user's own row marked "You".
@RunWith(RobolectricTestRunner::class)
class MeritListTest {
    @Test
    fun standingsMarkTheUser() {
        signIn()
        buyAndBuild(1)
        submitQuiz(1, listOf(1, 0))
        runBlocking { component.programRepo().fetchPrograms() }
        val activity = Robolectric.buildActivity(AlneNixActivity::class.java).setup().get()
        val list = activity.binding.list
        // Waiting on childCount as well as itemCount makes sure the rows are laid out before
        // getChildAt reads them.
        waitFor { list.adapter?.itemCount == 3 && list.childCount == 3 }
        // Ranks 1 to 3 show their rows like any other rank.
        val rows = (0 until 3).map { list.getChildAt(it).findViewById<View>(R.id.labelMeritLayout) }
        assertEquals(listOf(true, true, true), rows.map { it.isShown })
        val names = rows.map { it.findViewById<TextView>(R.id.rankTextView).text.toString() + " " + it.findViewById<TextView>(R.id.userNameId).text }
        // The third row reads "You" in place of a name, which is the user's standing after
        // submitting answers 1 and 0.
        assertEquals(listOf("1 Rahim Uddin", "2 Karima Begum", "3 You"), names)
    }

    // Twelve standings take fourteen rows, an ad in every seventh (6 and 13), the standings in order around them.
    @Test
    fun adSlotEverySeventhRow() {
        val standings = List(12) { Standing(name = "User $it") }
        val context = ContextThemeWrapper(app, R.style.AppTheme)
        val adapter = AlneNixAdapter(standings, context)
        // 12 standings plus 2 ad rows: positions 0–5 hold standings 0–5, position 6 is an ad,
        // positions 7–12 hold standings 6–11 and position 13 is an ad.
        assertEquals(14, adapter.itemCount)
        // View type 1 marks a standing row; each one is bound to a fresh holder and its name read,
        // so the names must come out in standing order with the ad positions skipped.
        val names = (0 until 14).filter { adapter.getItemViewType(it) == 1 }.map { position ->
            val holder = adapter.createViewHolder(FrameLayout(context), 1) as AlneNixAdapter.MeritViewHolder
            adapter.bindViewHolder(holder, position)
            holder.userNameText.text.toString()
        }
        assertEquals(standings.map { it.name }, names)
    }

    // The user's highlighted row, recycled for another standing, turns white again.
    @Test
    fun recycledOwnRowLosesHighlight() {
        // selfPosition 2 is matched by adapter position 1, the second standing, which then shows
        // "You".
        AppSharedPref(app).selfPosition = 2
        val context = ContextThemeWrapper(app, R.style.AppTheme)
        val adapter = AlneNixAdapter(List(3) { Standing(name = "User $it") }, context)
        val holder = adapter.createViewHolder(FrameLayout(context), 1) as AlneNixAdapter.MeritViewHolder
        adapter.bindViewHolder(holder, 1)
        assertEquals("You", holder.userNameText.text.toString())
        // Rebinding the same holder to position 0 must reset the background to white; otherwise
        // the recycled row would keep the highlight.
        adapter.bindViewHolder(holder, 0)
        assertEquals(Color.WHITE, (holder.meritLayout.background as ColorDrawable).color)
    }
}
