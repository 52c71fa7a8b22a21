package com.obvedex.payroll.infrastructure.data.entity.timesheets

import kotlinx.serialization.Serializable

/** The body of a decline: the token of the version being declined and the reason given. */
@Serializable
data class DeclineTimesheetEntity(
    val timesheetConcurrencyToken: Long,
    val message: String,
)
