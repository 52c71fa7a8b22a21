/*
 * Gives composables the ExpenseClaimCallbacks instance by looking it up through DocumentEntryPoint
 * with the current Context.
 */
package app.document

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.expenses.ExpenseClaimCallbacks
import dagger.hilt.EntryPoints

@Composable
internal fun rememberDocumentStore(): ExpenseClaimCallbacks {
    val context = LocalContext.current
    // The remembered lookup runs once; a later Context change does not fetch it again.
    return remember { rememberDocumentStore(context) }
}

private fun rememberDocumentStore(context: Context): ExpenseClaimCallbacks =
    EntryPoints.get(context, DocumentEntryPoint::class.java).getStore()
