package expenses.repository

import app.expense.AppFeatures

/**
 * Suspending source of the app features; callers must run inside a coroutine.
 */
internal interface SettingsSource {
    suspend fun fetchSettings(): AppFeatures
}
