/*
 * Describes the states of a payslip download: Idle comes first, then InProgress one or more times,
 * ending in Succeeded or Failed, and Failed may directly follow Idle.
 */
package app.payslips

import android.net.Uri

sealed class PayslipTaskState {

    /**
     * Holds the DownloadManager id, which is null for Idle and for failures that happen before
     * anything is queued.
     */
    abstract val taskId: Long?

    object Idle : PayslipTaskState() {
        override val taskId: Long? = null
    }

    data class Succeeded(
        override val taskId: Long,
        val fileUri: Uri,
    ) : PayslipTaskState() {
        override fun toString(): String {
            return "Succeed(taskId=$taskId, fileUri=$fileUri)"
        }
    }

    data class Failed(
        override val taskId: Long?,
        val cause: Throwable,
    ) : PayslipTaskState() {
        override fun toString(): String {
            return "Failed(taskId=$taskId, cause=$cause)"
        }
    }

    data class InProgress(
        override val taskId: Long,
    ) : PayslipTaskState() {
        override fun toString(): String {
            return "InProgress(taskId=$taskId)"
        }
    }
}
