package com.obvedex.leaves.ui.request

import app.leaverequest.LeaveAction

/** What the view model reports to the screen once a submit, approve or update has finished. */
sealed class ActionResult {
    data class Completed(val actionType: LeaveAction, val success: Boolean) : ActionResult()
}
