package app.approvals

/**
 * Single hook with no arguments or result for requesting a refresh.
 */
interface ApprovalsCallback {
    fun onRefresh()
}
