/*
 * Supplies composable lambdas that show the include-tax and exclude-tax label texts from string
 * resources.
 */
package app.expenses.items

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

internal object TaxLabelComposables {
        @Suppress("NOTHING_TO_INLINE")
        inline fun includeTaxLabel(): @Composable () -> Unit = {
            Text(stringResource(R.string.exp_include_tax_label))
        }

        @Suppress("NOTHING_TO_INLINE")
        inline fun excludeTaxLabel(): @Composable () -> Unit = {
            Text(stringResource(R.string.exp_exclude_tax_label))
        }

        /**
         * Passes a fixed false and NoOpBooleanHandler, so any value this choice reports is dropped
         * and nothing outside it changes.
         */
        @Suppress("NOTHING_TO_INLINE")
        private inline fun booleanToggle(): @Composable () -> Unit = { BooleanChoice(false, NoOpBooleanHandler) }
    }
