package app.approvals

/**
 * Single hook with no arguments or result for requesting a refresh.
 */
interface ApprovalsCallback {
    fun onRefresh()

    /** A tab of the approvals was shown; [screenIdentifier] names its screen. */
    fun onTabChanged(screenIdentifier: String)
}
