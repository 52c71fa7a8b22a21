/*
 * Supplies a composable lambda that shows the add-item label text from string resources, with a
 * new lambda on each call.
 */
package app.expenses.items

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

internal object AddItemComposables {
        @Suppress("NOTHING_TO_INLINE")
        inline fun addItemLabel(): @Composable () -> Unit = {
            Text(stringResource(R.string.exp_add_item_label))
        }
    }
