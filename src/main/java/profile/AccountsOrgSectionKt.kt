/*
 * Renders the account section from the profile configuration view model's state flow and requests
 * the configuration once on entry. An error state shows a titled section whose click retries the
 * request. Any other state shows the payroll details list and, when the expense settings flag is
 * enabled, the expenses settings.
 */
package profile

import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import navigation.destinationViewModel
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.async.AsyncState
import app.navigation3.Screen
import app.ui.TitledSection
import com.newrelic.agent.android.NewRelic
import com.obvedex.profile.ProfileConfigurationViewModel
import feature.flags.FeatureFlags
import feature.flags.isEnabled

@Composable
fun AccountsOrgSection(
    // Made by the hosting activity's factory with its extras, as Enro's destination factory drops
    // the creation extras.
    model: ProfileConfigurationViewModel = destinationViewModel(),
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    onAccountDetailsClick: (Screen) -> Unit
) {
    val state by model.stateFlow.collectAsState()

    // The constant key runs this load once, when the composable enters composition, and not on
    // each recomposition.
    LaunchedEffect(true) {
        model.getConfigAsync()
    }

    when (val data = state) {
        is AsyncState.Error -> {
            TitledSection(
                title = ConfigurationErrorLambdas.configurationErrorTitle,
                action = ConfigurationErrorLambdas.configurationErrorDescription,
                subtitle = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null,
                onClick = {
                    model.getConfigAsync()
                }
            )
        }
        else -> {
            PayrollDetailsList(data, onAccountDetailsClick)

            if (FeatureFlags.expenseSettings.isEnabled()) {
                ExpensesSettings(state, scaffoldState, onAccountDetailsClick)
            }
        }
    }
}
