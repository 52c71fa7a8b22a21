/*
 * A serializable exception that carries the list of timesheet validation issues.
 */
package com.obvedex.payroll.infrastructure.data.errors

import kotlinx.serialization.Serializable

@Serializable
class TimesheetSubmissionException(
	val validationMessages: List<TimesheetValidationIssue>
) : Exception()
