/*
 * Composable tab-label content for two tabs: index 0 takes its label from the with-access string,
 * and index 1 takes its label from the without-access string.
 */
package app.manageusers.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.TabLabel
import com.obvedex.payday.R

internal object AccessLabelComposables {
    internal val accessLabelsLambda: @Composable() (() -> Unit) = {
        TabLabel(index = 0, label = stringResource(R.string.with_access_label))
        TabLabel(index = 1, label = stringResource(R.string.without_access_label))
    }
}
