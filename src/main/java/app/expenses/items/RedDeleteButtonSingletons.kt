/*
 * Provides one shared composable lambda that draws the delete label in red. It picks the dark-mode
 * red or the regular red from LocalDarkTheme each time it composes.
 */
package app.expenses.items

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

/**
 * Singletons for DeleteButtons
 */
internal object RedDeleteButtonSingletons {
    internal val redDeleteLambda: @Composable () -> Unit = {
        val titleTextColor =
            if (LocalDarkTheme.current) {
                colorResource(id = R.color.redNormalDarkMode)
            } else {
                colorResource(id = R.color.brightsRedRed)
            }

        Text(
            text = stringResource(R.string.delete),
            color = titleTextColor
        )
    }
}
