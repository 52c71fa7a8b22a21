package com.obvedex.payroll.infrastructure.data.entity.timesheets

import kotlinx.serialization.Serializable

/** The body of a submit: the approvers picked, and the token of the version being submitted. */
@Serializable
data class ApproversSelectionEntity(
    val timesheetConcurrencyToken: Int,
    val approverIds: List<String>,
)
