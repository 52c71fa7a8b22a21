/*
 * Holds two composable lambdas that show the accounts configuration error title and description,
 * each read from a string resource, so callers can pass them as slot content.
 */
package profile

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

object ConfigurationErrorLambdas {
    val configurationErrorTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.x4e_prf_accounts_configuration_error_title),
        )
    }

    val configurationErrorDescription: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.x4e_prf_accounts_configuration_error_description),
        )
    }
}
