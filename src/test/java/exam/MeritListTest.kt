package exam

import android.widget.TextView
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.screens.alnenix.AlneNixActivity
import exam.ExamTestSetup.buyAndBuild
import exam.ExamTestSetup.component
import exam.ExamTestSetup.signIn
import exam.ExamTestSetup.submitQuiz
import exam.ExamTestSetup.waitFor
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
        waitFor { list.adapter?.itemCount == 3 && list.childCount == 3 }
        val names = (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.userNameId).text.toString() }
        assertEquals(listOf("Rahim Uddin", "Karima Begum", "You"), names)
    }
}
