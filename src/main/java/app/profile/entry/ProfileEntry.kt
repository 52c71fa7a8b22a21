/*
 * Looks up the profile tracker through the activity's Hilt entry point during composition. The
 * result is returned to the screen, and the lookup is not repeated on recomposition.
 */
package app.profile.entry

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.expenses.ExpenseClaimCallbacks
import dagger.hilt.EntryPoints

@Composable
internal fun rememberProfileViewModel(): ExpenseClaimCallbacks {
    val context = LocalContext.current
    // Resolved once and kept across recompositions
    return remember { EntryPoints.get(context, ProfileEntryPoint::class.java).profileViewModel }
}
