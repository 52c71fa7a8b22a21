/*
 * Background WorkManager job that pushes the signed-in user's metadata to the support chat. It
 * gets app services through a Hilt entry point, reads the organisation id from the current
 * session, and fetches user metadata for that organisation. It then passes the metadata's
 * attributes and hash to the support chat client.
 */
package com.obvedex.intercom

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.coroutineScope
import app.support.intercom.AppServices

class IntercomWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = coroutineScope {
        val appServices = EntryPointAccessors.fromApplication(applicationContext, AppServices::class.java)

        // With no session or no orgId, the job ends with failure before any metadata is requested.
        val orgId = appServices.zenmeDex.getSession()?.orgId
            ?: return@coroutineScope Result.failure()

        // The outer runCatching catches exceptions thrown by the calls themselves. The inner
        // onFailure logs a failed metadata result. Both log to the Shell section.
        runCatching {
            appServices.analytics.getUserMetadata(orgId)
                .onSuccess {
                    appServices.supportChat.updateUserAttributes(it.intercomUserAttributes)
                    appServices.supportChat.setUserHash2(it.intercomHash)
                }
                .onFailure { throwable ->
                    ErrorLogger.recordError(throwable, section = AppSection.Shell)
                }
        }.onFailure { throwable ->
            ErrorLogger.recordError(throwable, section = AppSection.Shell)
        }

        // Success is returned even when the fetch or update failed, so those failures appear only
        // in the error log.
        Result.success()
    }
}
