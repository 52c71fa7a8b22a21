/*
 * Hilt entry point in the activity component, exposing the tracker that rememberProfileViewModel
 * reads.
 */
package app.profile.entry

import app.expenses.ExpenseEventTracker
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@EntryPoint
@InstallIn(ActivityComponent::class)
internal interface ProfileEntryPoint {
    val profileViewModel: ExpenseEventTracker
}
