package launcher

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sollazo.live_exam.data.networking.ApiConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The host's part, for running the app by hand (see README): starts the server replacement on a
 * free 127.0.0.1 port unless launch.port names one, points the app at it, starts the launcher
 * activity (or launch.activity with launch.extras "key=value,key:int=1"), clicks the views named in
 * launch.clicks (ids, or "android:id/x") one by one, starting each activity the app asks for as Android would, then prints
 * the visible text of the window and writes its picture to launch.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    private val app get() = RuntimeEnvironment.getApplication()
    private var top: Activity? = null

    @Test
    fun launch() {
        val port = System.getProperty("launch.port")?.toInt() ?: server.Server.start(0)
        ApiConfig.baseUrl = "http://127.0.0.1:$port/"
        val name = System.getProperty("launch.activity")
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        val intent = Intent(app, Class.forName(name))
        System.getProperty("launch.extras")?.split(",")?.filter { it.isNotBlank() }?.forEach {
            val (key, value) = it.split("=", limit = 2)
            if (key.endsWith(":int")) intent.putExtra(key.removeSuffix(":int"), value.toInt())
            else intent.putExtra(key, value)
        }
        start(intent)
        settle()
        System.getProperty("launch.clicks")?.split(",")?.filter { it.isNotBlank() }?.forEach { id ->
            val root = window()
            val view = root.findViewById<View>(app.resources.getIdentifier(id, "id", app.packageName)) // or "android:id/text1"
                ?: error("no view '$id' on screen")
            view.performClick()
            settle()
        }
        val root = window()
        println("== ${top!!.javaClass.name}")
        printText(root)
        System.getProperty("launch.png")?.let { path ->
            val screen = top!!.window.decorView
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            screen.draw(canvas)
            if (root !== screen) {
                // A dialog goes over the screen, 90% of its width, centred, on a dimmed background.
                root.measure(View.MeasureSpec.makeMeasureSpec(screen.width * 9 / 10, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.height, View.MeasureSpec.AT_MOST))
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
                canvas.drawARGB(128, 0, 0, 0)
                canvas.translate((screen.width - root.width) / 2f, (screen.height - root.height) / 2f)
                root.draw(canvas)
            }
            FileOutputStream(File(path)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== picture written to $path")
        }
    }

    private fun start(intent: Intent) {
        top = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** Lets the main looper and the app's background work run, starting requested activities. */
    private fun settle() {
        val end = System.currentTimeMillis() + (System.getProperty("launch.wait")?.toLong() ?: 3) * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { start(it) } ?: Thread.sleep(50)
        }
    }

    private fun window(): View {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        return if (dialog != null && dialog.isShowing) dialog.window!!.decorView else top!!.window.decorView
    }

    private fun printText(view: View) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printText(view.getChildAt(i))
    }
}
