package app.data

import app.leave4.Approver
import cache.getOrDo

suspend fun TimesheetsRepository.getTimesheetApprover(employeeId: String): List<Approver> =
	approversCache.getOrDo {
		// Only id, firstName and lastName are kept, and the mapping runs inside the cached block.
		remoteSource.getTimesheetApprovers(employeeId)
			.map {
                Approver(it.id, it.firstName, it.lastName)
			}
	}
