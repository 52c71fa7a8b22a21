/*
 * Runs this app's in-app update operations against a service held by ManagerState.
 * requestUpdateInfo and completeUpdate work the same way: with no service they return
 * ManagerState's unavailable task; otherwise they log the call, create a TaskCompletionSource,
 * wrap a call object in a ServiceTaskRunner, post it to the service's handler and return the
 * source's task. The two flow starters launch the update intent from an AppUpdateInfo, and its
 * isPending flag lets each info object start only one flow. Listener registration goes straight to
 * the shared registry.
 */
package app.core

import android.content.Context
import android.content.IntentSender
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import wd.ServiceTaskRunner
import app.inappupdate.InAppUpdateListener

/** Requests update info, starts update flows and completes updates for this app's package. */
class AppUpdateManager(
  private val manager: ManagerState,
  private val listenerRegistry: ListenerRegistry,
  private val context: Context
) : AppUpdateApi {
  init {
    // A main-looper handler is created here but not kept.
    Handler(Looper.getMainLooper())
  }

  override fun requestUpdateInfo(): Task<AppUpdateInfo> {
    val packageName = context.packageName
    val service = manager.service
    val task: Task<AppUpdateInfo>
    if (service == null) {
      task = ManagerState.unavailableTask()
    } else {
      ManagerState.logger.info("requestUpdateInfo(%s)", packageName)
      val source = TaskCompletionSource<AppUpdateInfo>()
      // The call and the runner both get this same source in two positions, and the task returned
      // below is this source's task.
      val call = RequestUpdateInfoCall(source, source, manager, packageName)
      // The work runs on the service's handler thread, so the returned task finishes later, not
      // within this method.
      service.handler().post(ServiceTaskRunner(service, source, source, call))
      task = source.task
    }
    return task
  }

  @Throws(IntentSender.SendIntentException::class)
  override fun startUpdateFlow(
    appUpdateInfo: AppUpdateInfo?,
    activity: FragmentActivity?,
    options: AppUpdateOptions
  ): Boolean {
    if (activity == null) {
      return false
    }
    // A null intent for these options means there is nothing to launch. An info object already
    // marked pending cannot start a second flow.
    if (appUpdateInfo == null || appUpdateInfo.getIntent(options) == null || appUpdateInfo.isPending) {
      return false
    }
    // The flag is set before launching, so if startIntentSenderForResult throws
    // SendIntentException, this info object stays pending and cannot be reused.
    appUpdateInfo.isPending = true

    // The result comes back through the activity's result callback with request code 100.
    activity.startIntentSenderForResult(
      appUpdateInfo.getIntent(options)!!.intentSender,
      100,
      null,
      0,
      0,
      0,
      null
    )
    return true
  }

  /**
   * Register and unregister lock this manager, so calls on the same instance never run against the
   * registry at the same time.
   */
  @Synchronized
  override fun registerListener(listener: InAppUpdateListener) {
    listenerRegistry.register(listener)
  }

  @Synchronized
  override fun unregisterListener(listener: InAppUpdateListener) {
    listenerRegistry.unregister(listener)
  }

  override fun startUpdateFlowWithLauncher(
    appUpdateInfo: AppUpdateInfo,
    resultLauncher: ActivityResultLauncher<IntentSenderRequest>?,
    options: AppUpdateOptions
  ): Boolean {
    // These are the same guards as startUpdateFlow, but the launcher replaces the activity.
    if (resultLauncher == null || appUpdateInfo.getIntent(options) == null || appUpdateInfo.isPending) return false
    appUpdateInfo.isPending = true
    resultLauncher.launch(
      IntentSenderRequest.Builder(appUpdateInfo.getIntent(options)!!.intentSender).build()
    )
    return true
  }

  override fun completeUpdate(): Task<Void> {
    val packageName = context.packageName
    val service = manager.service
    val task: Task<Void>
    if (service == null) {
      task = ManagerState.unavailableTask()
    } else {
      ManagerState.logger.info("completeUpdate(%s)", packageName)
      val source = TaskCompletionSource<Void>()
      val call = CompleteUpdateCall(source, source, manager, packageName)
      service.handler().post(ServiceTaskRunner(service, source, source, call))
      task = source.task
    }
    return task
  }
}
