/*
 * Downloads a payslip through Android's DownloadManager and reports its progress as a flow of
 * PayslipTaskState. downloadPayslip builds the flow, and its body in LegacyDownloadPayslipInvoke
 * works out the document's URL and headers from the session guard. That body then calls
 * enqueueDownload and re-emits its states. enqueueDownload queues the request and returns a
 * callbackFlow that listens for the download-complete broadcast and maps the download's row in
 * DownloadManager to a state.
 */
package app.payslips

import android.app.Application
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import app.leave4.PayslipDocumentSource
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow

class LegacyDownloadPayslip {

    val application: Application
    val session: PayslipSessionGuard

    constructor(
        application: Application, 
        session: PayslipSessionGuard
    ) {
        this.application = application
        this.session = session
    }

    /**
     * Idle, then the states of the payslip's download; a failure to prepare it ends in Failed.
     */
    fun downloadPayslip(payslipId: String): Flow<PayslipTaskState> =
        flow { LegacyDownloadPayslipInvoke(this@LegacyDownloadPayslip, payslipId).invoke(this) }

    /**
     * The request is queued when this is called, not when the returned flow is collected, and each
     * collection registers its own receiver for that one download id.
     */
    fun enqueueDownload(source: PayslipDocumentSource): Flow<PayslipTaskState> {
        val request = DownloadManager.Request(Uri.parse(source.url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/payslip-${source.payslipId}.pdf")
        // Each header from the source, here the organisation id and bearer token built by
        // LegacyDownloadPayslipInvoke, is sent with the request.
        source.headers.forEach { (key, value) -> request.addRequestHeader(key, value) }

        val manager = application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = manager.enqueue(request)

        return callbackFlow {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // The broadcast's id, or -1 when the extra is missing, is compared with this
                    // download's id, so broadcasts for other downloads are ignored.
                    val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                    if (id == downloadId) {
                        val result = (application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
                            .query(DownloadManager.Query().setFilterById(downloadId)).use {
                                // An empty query result is reported as InProgress rather than as a
                                // failure.
                                if (it.moveToFirst()) {
                                    // Any status other than successful or failed also maps to
                                    // InProgress.
                                    when (it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                                        DownloadManager.STATUS_SUCCESSFUL -> {
                                            val uri = Uri.parse(it.getString(it.getColumnIndex(
                                                DownloadManager.COLUMN_LOCAL_URI)))
                                            PayslipTaskState.Succeeded(downloadId, uri)
                                        }
                                        DownloadManager.STATUS_FAILED -> {
                                            PayslipTaskState.Failed(downloadId, Exception("Failed to download"))
                                        }
                                        else -> PayslipTaskState.InProgress(downloadId)
                                    }
                                } else {
                                    PayslipTaskState.InProgress(downloadId)
                                }
                            }
                        // The broadcast callback is not a coroutine, so the state is sent with
                        // trySendBlocking.
                        trySendBlocking(result)
                    }
                }
            }

            // The receiver is registered before the first InProgress is sent, so a completion
            // broadcast arriving after that point reaches it.
            application.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            trySend(PayslipTaskState.InProgress(downloadId))
            // The flow stays open after a final state, and awaitClose unregisters the receiver
            // only when the collector stops.
            awaitClose { application.unregisterReceiver(receiver) }
        }
    }

}
