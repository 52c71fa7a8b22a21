package leavedetails

/** The base the leave details activity names: the one written activity base. */
typealias BaseLeaveDetailsActivity = screens.BaseComposeActivity
