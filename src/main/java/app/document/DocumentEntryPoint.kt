/*
 * Lets code that Hilt does not inject fetch the ExpenseClaimCallbacks instance from the
 * activity-scoped component.
 */
package app.document

import app.expenses.ExpenseClaimCallbacks
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@EntryPoint
@InstallIn(ActivityComponent::class)
internal interface DocumentEntryPoint {
    fun getStore(): ExpenseClaimCallbacks
}
