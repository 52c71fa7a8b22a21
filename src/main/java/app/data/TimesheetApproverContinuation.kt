package app.data

import app.leave4.Approver
import cache.getOrDo

suspend fun TimesheetsRepository.getTimesheetApprover(employeeId: String): List<Approver> =
	approversCache.getOrDo {
		// Only id, givenName and familyName are kept, and the mapping runs inside the cached block.
		remoteSource.getTimesheetApprovers(employeeId)
			.map {
                Approver(it.id, it.givenName, it.familyName)
			}
	}
