/*
 * Sources from which a notification prompt is opened, each with a fixed label.
 */
package com.obvedex.payday.features.home.navigation

import kotlinx.serialization.Serializable

@Serializable
enum class NotificationPromptSource {
    LOGIN,
    EXPENSE,
    LEAVE,
    TIMESHEET,
    ;

    /**
     * An exhaustive when builds the label on each read, so a new constant won't compile until it
     * gets one.
     */
    val analyticsValue: String
        get() =
            when (this) {
                LOGIN -> "Login"
                EXPENSE -> "SubmitExpense"
                LEAVE -> "SubmitLeave"
                TIMESHEET -> "SubmitTimesheet"
            }
}
