/*
 * Pairs a shift validation error with a title for serialization, encoding the error through
 * IntervalIssueSerializer instead of its default form.
 */
package com.obvedex.payroll.infrastructure.data.errors

import kotlinx.serialization.Serializable
import app.serialization.IntervalIssueSerializer
import app.validation.ShiftValidationError

@Serializable
data class TimesheetValidationIssue(
	@Serializable(with = IntervalIssueSerializer::class)
	val type: ShiftValidationError,
	val title: String
)
