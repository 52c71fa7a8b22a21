package com.obvedex.leaves.ui.request

import app.leaverequest.HiltLeaveRequestActivity

/**
 * Requests new leave (a null "leaveId" extra) or edits the request named by "leaveId"; the result
 * carries an optional "message" (LeaveRequestContract).
 */
class LeaveRequestActivity : HiltLeaveRequestActivity()
