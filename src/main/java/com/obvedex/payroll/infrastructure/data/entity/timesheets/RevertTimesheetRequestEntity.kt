package com.obvedex.payroll.infrastructure.data.entity.timesheets

import kotlinx.serialization.Serializable

/**
 * Request body for reverting a timesheet
 */
@Serializable
data class RevertTimesheetRequestEntity(
    val concurrencyToken: Int
)
