package app.di

import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.screens.exam_details.ExamDetailsActivity
import com.sollazo.live_exam.screens.login.LoginActivity
import com.google.android.gms.ads.AdRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The application's component makes its objects once and fills the screens' injected fields. */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    @Test
    fun oneGraph() {
        val component = app.component
        assertSame(component, app.appComponent())
        assertSame(component, app.getAppComponent())
        assertSame(component, app.mCompositionRoot)
        assertSame(component.appDatabase.get(), component.databaseProvider.get())
        assertSame(component.appSharedPref.get(), component.activityComponent().appSharedPref)
        assertSame(AppComponent.provideProgramApiService(component), AppComponent.provideProgramApiService(component.activityComponent()))
    }

    @Test
    fun injectsLoginAndNativeAds() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).get()
        app.appComponent().inject(activity)
        assertSame(app.component.gson.get(), activity.gson)
        assertSame(app.component.appPreferences.get(), activity.defaultSharedPref)
        MyApplication.nativeAds.clear()
        activity.adLoader.loadAds(AdRequest.Builder().build(), 3)
        assertEquals(3, MyApplication.nativeAds.size)
        assertNotNull(activity.factory)
    }

    @Test
    fun injectsExamDetails() {
        val activity = Robolectric.buildActivity(ExamDetailsActivity::class.java).get()
        app.appComponent().activityComponent().inject(activity)
        assertSame(app.component.appSharedPref.get(), activity.appSharedPref)
        assertSame(app.component.appPreferences.get(), activity.defaultSharedPref)
        assertNotNull(activity.factory)
        assertNotNull(activity.mainFactory)
        assertNotNull(activity.examFactory)
    }
}
