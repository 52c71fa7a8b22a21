package app.data

/**
 * Delete timeblock.
 *
 * @param repository The repository.
 * @param employeeId The employee identifier.
 * @param timesheetId The timesheet identifier.
 * @param timeblockId The timeblock identifier.
 */
class DeleteTimeblockCoroutine(
        private val repository: TimesheetsRepository,
        private val employeeId: String,
        private val timesheetId: String,
        private val timeblockId: String) {
    suspend operator fun invoke() {
        // If this call throws, the cache is never touched. On success, the cache takes the
        // server's returned timesheet.
        val details = repository.remoteSource.deleteTimeblock(
                employeeId, timesheetId, timeblockId)
        repository.cacheTimesheetDetails(details)
    }
}
