/*
 * Renders a full-size error card titled with orgName formatted into a string resource, with an
 * extra info slot. It attaches the New Relic session id only when the agent has started and passes
 * null otherwise.
 */
package app.compose.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.ErrorWidgets
import com.newrelic.agent.android.NewRelic
import com.obvedex.payday.R

@Composable
internal fun PayrollNotProvisionedError(orgName: String) {
  val currentSessionId = if (NewRelic.isStarted()) {
    NewRelic.currentSessionId()
  } else null
  ErrorWidgets.ImageTitleCard(
    image = payrollSetupScreenLambda,
    title = {
      Text(
        text = stringResource(R.string.home_payroll_not_provisioned_title, orgName),
      )
    },
    modifier = Modifier.fillMaxSize(),
    additionalInfo = payrollNotProvisionedLambda,
    currentSessionId = currentSessionId
  )
}
