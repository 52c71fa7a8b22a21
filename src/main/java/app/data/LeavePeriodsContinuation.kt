/*
 * Fetches leave periods between the two dates from remoteSource and maps each result to its domain
 * model.
 */
package app.data

import app.leave.model.LeavePeriod
import java.time.LocalDate

suspend fun LeaveRepository.getLeavePeriods(
	employeeId: String,
	startDate: LocalDate,
	endDate: LocalDate
): List<LeavePeriod> =
	remoteSource.getLeavePeriods(
		orgId = employeeId,
		startDate = startDate,
		endDate = endDate
	)
		.map { it.toDomainModel() }
