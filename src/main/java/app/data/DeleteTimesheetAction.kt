package app.data

/**
 * Deletes a timesheet through the repository's remote source, failing on an unsuccessful response
 */
class DeleteTimesheetAction(
    private val repository: TimesheetsRepository,
    private val tenantId: String,
    private val timesheetId: String
) {
    suspend operator fun invoke() {
        val response = repository.remoteSource.deleteTimesheet(tenantId, timesheetId)
        // Any non-2xx response throws, using the string form of errorBody() as the message.
        if (!response.isSuccessful) {
            throw Exception("${response.errorBody()}")
        }
    }
}
