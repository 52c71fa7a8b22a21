package app.document

import app.expenses.ExpenseEventTracker
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Because it is installed in ActivityComponent, it can only be resolved from an activity context.
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface DocumentEntryPoint {
    fun getStore(): ExpenseEventTracker
}
