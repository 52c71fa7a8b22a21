// Stand-in for the parts of Android that the app hands work to under Robolectric: the activity
// manager (Robolectric records the activities an app starts but does not run them) and the web
// browser that shows the login page. The host starts each recorded activity, hands results back
// to the activity that asked for them, and opens the login URL at the sign-in stand-in the way a
// browser would, returning the redirect to the app.
package stubs.launcher

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

class Host(private val idle: () -> Unit = {}) {
    /** A running activity, and the request it answers when it was started for a result. */
    private class Entry(val controller: ActivityController<out Activity>, val request: Intent?)

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val stack = ArrayDeque<Entry>()

    init {
        // Robolectric empties the main looper between tests: Compose's main dispatcher may have lost the
        // run it had posted there (the last test ended mid-animation), and would wait for it forever.
        val compose = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val lostRun = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
        (lostRun.get(compose) as Choreographer.FrameCallback).doFrame(System.nanoTime())
        // Android starts the manifest's content providers with the app (androidx.startup's starts
        // WorkManager); Robolectric leaves them to the test.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
    }

    /** The activity on top of the task. */
    val top: Activity get() = stack.last().controller.get()

    /** The user leaves the app for awayMillis and comes back to the activity on top. */
    fun leaveAndReturn(awayMillis: Long = 0) {
        val top = stack.last().controller
        top.pause().stop()
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(awayMillis))
        top.restart().resume()
        ShadowLooper.idleMainLooper()
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    fun launchApp(): Activity =
        start(checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no launcher activity" }, null)

    /**
     * Runs what the app asked for until nothing has been pending, and no background work running,
     * for quietMillis (network calls may ask later): starts recorded activities,
     * delivers the results of finished ones and plays the browser. Returns the activity on top.
     */
    fun settle(quietMillis: Long = 3000): Activity {
        val began = System.currentTimeMillis()
        var quietSince = began
        while (System.currentTimeMillis() - quietSince < quietMillis) {
            val stepped = System.currentTimeMillis()
            if (step()) quietSince = System.currentTimeMillis() else {
                // A slow answer (a cold JVM, a loaded machine) is still coming while the main thread works
                // long or the app's coroutine workers or HTTP calls run; those are waited for a minute at most.
                val busy = System.currentTimeMillis() - stepped > 200 || backgroundBusy()
                if (busy && System.currentTimeMillis() - began < 60_000) quietSince = System.currentTimeMillis()
                Thread.sleep(20)
            }
        }
        return top
    }

    /**
     * Settles, then runs the app on until [shown] holds, a minute at most: on a busy machine a
     * screen's new state can come after the quiet window. [what] names the state for the failure.
     */
    fun settleUntil(what: String, shown: () -> Boolean): Activity {
        settle()
        val until = System.currentTimeMillis() + 60_000
        while (!shown()) {
            check(System.currentTimeMillis() < until) { "the screen never came to $what" }
            step()
            Thread.sleep(20)
        }
        return top
    }

    private fun backgroundBusy(): Boolean = Thread.getAllStackTraces().keys.any {
        it.state == Thread.State.RUNNABLE && (it.name.startsWith("DefaultDispatcher-worker") || it.name.startsWith("OkHttp "))
    }

    private fun step(): Boolean {
        // Runs the main looper for a frame's time (delayed work comes due as on a device) and, where
        // a Compose test clock drives the frames, recomposes.
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
        idle()
        val activity = stack.lastOrNull()?.controller?.get() ?: return false
        // An activity may start the next one and finish itself: the start comes first.
        val started = shadowOf(app).nextStartedActivity ?: run {
            if (!activity.isFinishing) return false
            finishTop()
            return true
        }
        // Robolectric records a start for a result twice: for the app and for the caller. A plain
        // start is recorded with request code -1, and, as on Android, gets no result back.
        val forResult = shadowOf(activity).peekNextStartedActivityForResult()?.takeIf { it.intent.filterEquals(started) }
        if (forResult != null) shadowOf(activity).nextStartedActivityForResult
        if (started.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
            answerPermissions(activity, started, forResult?.requestCode ?: 0)
            return true
        }
        val request = forResult?.takeIf { it.requestCode >= 0 }?.intent
        open(started, request)
        return true
    }

    private fun open(intent: Intent, request: Intent?) {
        val url = intent.data
        if (intent.action == Intent.ACTION_VIEW && url != null && url.scheme in setOf("http", "https")) {
            browse(url)
            return
        }
        val name = intent.component?.className ?: resolve(intent)
        val running = stack.firstOrNull { it.controller.get().javaClass.name == name }
        if (running != null && intent.component == null) {
            // A singleTask activity receives the intent in onNewIntent.
            running.controller.newIntent(intent)
        } else {
            start(intent, request)
        }
    }

    /** The system's permission dialog: the user allows what the app already holds and denies the rest. */
    private fun answerPermissions(activity: Activity, intent: Intent, requestCode: Int) {
        val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").orEmpty()
        activity.onRequestPermissionsResult(requestCode, names, names.map { activity.checkSelfPermission(it) }.toIntArray())
    }

    /** Resolves an implicit intent through the manifest's intent filters. */
    private fun resolve(intent: Intent): String =
        checkNotNull(app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name) { "nothing handles $intent" }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent, request: Intent?): Activity {
        val type = Class.forName(intent.component?.className ?: resolve(intent)) as Class<Activity>
        // An implicit start is built on a copy: building the activity names its component on the
        // intent, and the recorded intent must stay as the caller sent it for the result to come back.
        val controller = Robolectric.buildActivity(type, if (intent.component == null) Intent(intent) else intent)
        // As on Android, the activity on top pauses, the new one starts, and only then the old one stops.
        val previous = stack.lastOrNull()?.controller?.pause()
        val leaving = if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            // The new activity replaces the whole task.
            stack.removeLastOrNull()
            while (stack.isNotEmpty()) stack.removeLast().controller.destroy()
            true
        } else if (previous != null && previous.get().isFinishing) {
            // The activity that started this one finished itself: it leaves the task.
            stack.removeLast()
            true
        } else false
        stack.addLast(Entry(controller, request))
        showAsTop(type.name, controller.get().taskId)
        controller.setup()
        previous?.stop()
        if (leaving) previous?.destroy()
        return controller.get()
    }

    private fun finishTop() {
        val finished = stack.removeLast()
        val activity = finished.controller.get()
        val result = shadowOf(activity)
        finished.controller.pause()
        val caller = stack.lastOrNull()?.controller ?: return run { finished.controller.stop().destroy() }
        if (finished.request != null) shadowOf(caller.get()).receiveResult(finished.request, result.resultCode, result.resultIntent)
        showAsTop(caller.get().javaClass.name, caller.get().taskId)
        // The caller starts before the finished one stops (so the app never seems to leave), and
        // resumes once the finished one is gone.
        caller.restart()
        finished.controller.stop().destroy()
        caller.resume()
    }

    /** The app's task as the activity manager reports it: its top activity is the one on top. */
    private fun showAsTop(className: String, taskId: Int) {
        val info = android.app.ActivityManager.RecentTaskInfo().apply {
            this.taskId = taskId
            topActivity = android.content.ComponentName(app, className)
        }
        val task = org.robolectric.shadows.ShadowAppTask.newInstance()
        shadowOf(task).setTaskInfo(info)
        val manager = app.getSystemService(android.app.ActivityManager::class.java)
        shadowOf(manager).setAppTasks(listOf(task))
    }

    /** The browser: loads the URL without following redirects and opens the redirect's target. */
    private fun browse(url: Uri) {
        open(Intent(Intent.ACTION_VIEW, Uri.parse(redirectOf(url.toString()))).addCategory(Intent.CATEGORY_BROWSABLE), null)
    }

    companion object {
        /** What the browser does with a login page: loads it and returns where it redirects. */
        fun redirectOf(url: String): String {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            val location = connection.getHeaderField("Location")
            val code = connection.responseCode
            connection.disconnect()
            return checkNotNull(location) { "the login page answered $code without a redirect" }
        }
    }
}
