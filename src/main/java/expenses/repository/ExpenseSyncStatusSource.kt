package expenses.repository

internal interface ExpenseSyncStatusSource {
    /**
     * The Boolean arrives wrapped in Result, so callers must handle failure.
     */
    suspend fun fetchSyncStatus(): Result<Boolean>
}
