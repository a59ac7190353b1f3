/*
 * Drives bookmarking across three screens. A question is bookmarked from the study list, and a
 * second is queued as a pending change in the "bookmark_pair" preference. The Bookmarks screen,
 * opened from home's profile tab, must then show both. Opening it applies the pending pair to the
 * question table and leaves an empty stored list. Tapping a row's icon removes that row from the
 * adapter at once and from the user's bookmarks later. The second test only opens the screen twice
 * with a pending pair present.
 */
package study

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.shared.core.ui.bookmark.BookmarkPreference
import app.shared.core.ui.bookmark.BookmarkQuestionAdapter
import backend.app
import backend.db
import backend.row
import backend.signIn
import backend.startHome
import backend.user
import backend.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.bookmark.BookmarkActivity
import com.sollazo.live_exam.screens.study.StudyQuestionListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J17: a question bookmarked in study and a pending change both show in Bookmarks, opened from the profile tab;
// unbookmarking removes one.
@RunWith(RobolectricTestRunner::class)
class BookmarkTest {
    @Test
    fun bookmarksShowAndUnbookmarkRemoves() {
        signIn()
        val intent = Intent(app, StudyQuestionListActivity::class.java).putExtra("_category_id_", 11)
        val study = Robolectric.buildActivity(StudyQuestionListActivity::class.java, intent).setup().get()
        // At least two items are needed because the first two questions are both used.
        waitFor { study.adapter.itemCount > 1 }
        val first = study.adapter.studyQuestionContainer.getQuestionContainer(0).question
        val second = study.adapter.studyQuestionContainer.getQuestionContainer(1).question
        // Tapping icMore on the first row bookmarks it; the wait lasts until user() lists that id.
        study.list.row(0).findViewById<View>(R.id.icMore).performClick()
        waitFor { first.id in user().bookmarks }

        // A change not yet applied waits in "bookmark_pair" as (status, question id).
        val preferences = BookmarkPreference(app).preferences
        // Gson writes each Kotlin Pair as an object with first and second fields, here the status
        // "true" and the second question's id.
        preferences.edit().putString("bookmark_pair", Gson().toJson(listOf(Pair("true", second.id)))).apply()
        // Opened from the home screen's profile tab.
        val home = startHome()
        // Switching the bottom navigation tab may not show the profile page at once, so
        // btnBookmark is waited for before the click.
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_user
        waitFor { home.findViewById<View>(R.id.btnBookmark) != null }
        home.findViewById<View>(R.id.btnBookmark).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(BookmarkActivity::class.java.name, opened.component!!.className)
        val bookmarks = Robolectric.buildActivity(BookmarkActivity::class.java, opened).setup().get()
        val list = bookmarks.findViewById<RecyclerView>(R.id.list)
        val adapter = list.adapter as BookmarkQuestionAdapter
        // Compared as sets because the row order is not fixed; rows are later found by id.
        waitFor { adapter.questions.map { it.id }.toSet() == setOf(first.id, second.id) }
        assertEquals("true", db { it.questionDao().getQuestion(second.id).isBookmark })
        // Once applied, the pending list is written back as an empty JSON array rather than
        // removed, so the stored string is "[]".
        assertEquals("[]", preferences.getString("bookmark_pair", null))

        // The row position is looked up by id rather than assumed, since the adapter's order is
        // not fixed.
        list.row(adapter.questions.indexOfFirst { it.id == first.id }).findViewById<View>(R.id.icMore).performClick()
        // No wait here: the click must drop the row from the adapter synchronously, while the user
        // record updates later.
        assertEquals(listOf(second.id), adapter.questions.map { it.id })
        waitFor { first.id !in user().bookmarks }
    }

    // Once pending pairs are applied, the next open reads the stored bookmark ids back.
    @Test
    fun opensAgainAfterPendingPairs() {
        signIn()
        BookmarkPreference(app).preferences.edit().putString("bookmark_pair", Gson().toJson(listOf(Pair("true", 201)))).apply()
        // There is no assertion; the test passes if neither of the two separate setups throws.
        repeat(2) { Robolectric.buildActivity(BookmarkActivity::class.java).setup() }
    }
}
