/*
 * Implements SupportChatService by forwarding each call to the Intercom SDK client: setup, login
 * and logout, the identity hash, custom attributes, event logging and showing the messenger.
 * Logging in also schedules a one-time background job tagged "intercom" through WorkManager. The
 * outcome of an attribute update is reported through the nested callback to the app's error
 * logger. Every method other than initialize goes through Intercom.client(), so initialize is
 * expected to run first.
 */
package app.support.intercom

import android.app.Application
import android.content.Context
import com.obvedex.intercom.IntercomWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.PruneWorkRunnable
import errorreporting.AppSection
import errorreporting.ErrorLogger
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

class IntercomSupportChatService(application: Application) : SupportChatService {
    /**
     * This holds the application cast to Context, and initialize casts it back, so it is always an
     * Application.
     */
    val context = application as Context

    /**
     * Initialize Intercom.
     */
    override fun initialize(appId: String, apiKey: String) {
        Intercom.initialize(context as Application, appId, apiKey)
    }

    /**
     * Update Intercom user's custom attributes.
     */
    override fun updateUserAttributes(attributes: Map<String, Any>) {
        val intercomUserAttributes = UserAttributes.Builder()
            .withCustomAttributes(attributes)
            .build()
        Intercom.client()
            .updateUser(intercomUserAttributes, IntercomUpdateCallback())
    }

    override fun login(userId: String) {
        val registration = Registration.create().withUserId(userId)
        Intercom.client().loginIdentifiedUser(registration)
        // Each login enqueues a new job. The request is not unique work, so repeated logins queue
        // repeated jobs.
        enqueueUploadWork()
    }

    override fun logout2() {
        Intercom.client().logout()
    }

    override fun setUserHash2(hash: String) {
        // An empty hash is skipped, which leaves the client's hash unchanged by this call.
        if (hash.isNotEmpty()) Intercom.client().setUserHash(hash)
    }

    /**
     * Enqueue an [IntercomWorker] work request tagged "intercom".
     */
    override fun enqueueUploadWork() {
        val uploadWorkRequest =
            OneTimeWorkRequest.Builder(IntercomWorker::class.java)
                .apply { addTag("intercom") }
                .build()
        // The internal WorkManagerImpl is used because it gives access to the task executor used
        // on the next line.
        val workManager = WorkManagerImpl.getInstance(context)
        // Hand a task for this WorkManager instance to it before enqueueing the request.
        workManager.workTaskExecutor.executeOnTaskThread(PruneWorkRunnable(workManager))
        // The prune task is only queued on the task thread and not awaited, so this enqueue does
        // not wait for it.
        workManager
            .enqueue(listOf(uploadWorkRequest))
    }

    /**
     * Track Home Screen viewed event.
     */
    override fun logScreenViewed() {
        // The event carries one metadata entry, name = Home, so every call reports the same
        // screen.
        val metaData = mapOf(Pair("name", "Home"))
        Intercom.client()
            .logEvent(EVENT_SCREEN_VIEWED, metaData)
    }

    /**
     * Track timesheet submission event.
     */
    override fun logTimesheetSubmitted(mode: TimesheetTrackingMode) {
        // Any mode other than DURATION maps to the time-tracking event, and a new enum value would
        // fall into that branch too.
        Intercom.client().logEvent(
            if (mode == TimesheetTrackingMode.DURATION) {
                INTERCOM_TIMESHEET_WITH_DURATION_SUBMITTED_EVENT
            } else {
                INTERCOM_TIMESHEET_WITH_TIME_TRACKING_SUBMITTED_EVENT
            }
        )
    }

    override fun present() {
        Intercom.client().present()
    }

    /**
     * Intercom user attributes update status call back.
     */
    class IntercomUpdateCallback : IntercomStatusCallback {
        override fun onSuccess() {
            ErrorLogger.logMessage("User attributes has been updated")
        }

        override fun onFailure(intercomError: IntercomError) {
            // The message is the error code, a space and the Intercom message, recorded under the
            // Shell section.
            ErrorLogger.recordError(Exception(intercomError.errorCode.toString() + " " + intercomError.errorMessage), AppSection.Shell)
        }
    }

    companion object {
        private const val EVENT_SCREEN_VIEWED = "Screen viewed"
        private const val INTERCOM_TIMESHEET_WITH_DURATION_SUBMITTED_EVENT = "timesheet_with_duration_submitted"
        private const val INTERCOM_TIMESHEET_WITH_TIME_TRACKING_SUBMITTED_EVENT = "timesheet_with_time_tracking_submitted"
    }
}
