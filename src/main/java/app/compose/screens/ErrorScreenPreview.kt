/*
 * Renders a full-screen no-organisations error card and passes along the NewRelic session id when
 * one is available.
 */
package app.compose.screens

import androidx.compose.runtime.Composable
import com.newrelic.agent.android.NewRelic
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.ui.ErrorWidgets

@Composable
fun ErrorScreenPreview() {
  // The session id is read only after the agent has started. Otherwise the card receives null.
  val currentSessionId = if (NewRelic.isStarted()) {
    NewRelic.currentSessionId()
  } else {
    null
  }
  ErrorWidgets.ImageTitleCard(
    image = OrgComposables.defaultContent,
    title = OrgComposables.noOrgsErrorTitle,
    additionalInfo = OrgComposables.noOrgsErrorMessage,
    currentSessionId = currentSessionId,
    modifier = Modifier.fillMaxSize(),
  )
}
