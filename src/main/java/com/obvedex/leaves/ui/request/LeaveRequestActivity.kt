package com.obvedex.leaves.ui.request

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.leaverequest.HiltLeaveRequestActivity
import app.leaverequest.LeaveRequestNavHost
import app.review.InAppReviewManager
import app.ui.BottomSheetPicker

/**
 * Requests new leave (a null "leaveId" extra) or edits the request named by "leaveId"; the result
 * carries an optional "message" (LeaveRequestContract). A submitted request asks for an in-app
 * review through [appReview].
 */
class LeaveRequestActivity : HiltLeaveRequestActivity() {

    lateinit var appReview: InAppReviewManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val leaveId = intent.getStringExtra("leaveId")
        setContent {
            // The leave type and approver fields open their pickers in this bottom sheet.
            BottomSheetPicker {
                LeaveRequestNavHost(leaveId) { message ->
                    appReview.requestReview(this)
                    setResult(Activity.RESULT_OK, Intent().putExtra("message", message))
                    finish()
                }
            }
        }
    }
}
