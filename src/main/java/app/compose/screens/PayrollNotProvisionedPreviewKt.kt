/*
 * Composes the same error card with fixed image, title and message slots and no organization name.
 * It passes the New Relic session id when the agent has started and null otherwise.
 */
package app.compose.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.ErrorWidgets
import com.newrelic.agent.android.NewRelic

@Composable
public fun PayrollNotProvisionedPreview() {
  val currentSessionId = if (NewRelic.isStarted()) {
    NewRelic.currentSessionId()
  } else null
  ErrorWidgets.ImageTitleCard(
    image = employeeNotSetupImage,
    title = employeeNotSetupTitle,
    modifier = Modifier.fillMaxSize(),
    additionalInfo = employeeNotSetupMessage,
    currentSessionId = currentSessionId
  )
}
