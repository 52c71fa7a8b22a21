package profile

import androidx.activity.y_2
import androidx.camera.core.impl.e0_2
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.navigation3.Screen
import app.ui.TitledSection
import com.newrelic.agent.android.NewRelic
import com.obvedex.profile.ProfileConfigurationViewModel
import feature.flags.FeatureFlags

@Composable
fun AccountsOrgSection(
    model: ProfileConfigurationViewModel = viewModel(),
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    onAccountDetailsClick: (Screen) -> Unit
) {
    val state by e0_2.d(model.stateFlow)

    // The key is a constant, so the config load starts once when this enters composition and does
    // not restart on recomposition.
    LaunchedEffect(true) {
        model.getConfigAsync()
    }

    when (val data = state) {
        is AsyncState.Error -> {
            // Retrying calls the same getConfigAsync used on first composition. The session id is
            // read only after NewRelic.isStarted() is true; otherwise null is passed.
            TitledSection(
                title = ConfigurationErrorLambdas.configurationErrorTitle,
                description = ConfigurationErrorLambdas.configurationErrorDescription,
                session = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null,
                onActionSelected = {
                    model.getConfigAsync()
                }
            )
        }
        else -> {
            // Every non-error state, loading included, reaches the list, and the expenses settings
            // get the same state.
            PayrollDetailsList(data, onAccountDetailsClick)

            if (y_2.h(FeatureFlags.expenseSettings)) {
                ExpensesSettings(state, scaffoldState, onAccountDetailsClick)
            }
        }
    }
}
