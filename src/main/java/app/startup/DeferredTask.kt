/*
 * A Runnable that dispatches on an integer code. Code 0 schedules a profile-installer task on the
 * main looper after a randomized delay. Every other code completes a constraint-tracking worker's
 * future under a lock, either with a fixed result or by chaining the given inner future. The
 * target and argument are cast separately in each branch, so their types must match the code.
 */
package app.startup

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import java.util.Random
import tasks.ProfileInstallerTask

/**
 * Runs one of two deferred actions, selected by [type].
 */
class DeferredTask(
    val type: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val context = argument as Context?
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    ProfileInstallerInitializer.Handler28.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Posts the task after a delay of 5 to 6 seconds
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ProfileInstallerTask(2, context), (nextInt + 5000).toLong())
            }
            else -> {
                with(target as ConstraintTrackingWorker) {
                    val innerFuture = argument as he.c_2<ListenableWorker.Result>
                    synchronized(u) {
                        if (v) {
                            future.i(ListenableWorker.Result.b_2())
                        } else {
                            future.k(innerFuture)
                        }
                    }
                }
            }
        }
    }
}
