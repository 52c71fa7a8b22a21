/*
 * Shows a full-screen no-access error card whose title names the given organisation and attaches
 * the NewRelic session id while the agent is running.
 */
package app.compose.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.newrelic.agent.android.NewRelic
import app.ui.ErrorWidgets
import com.obvedex.payday.R

@Composable
fun NoAccessError(orgName: String) {
  val currentSessionId = if (NewRelic.isStarted()) {
    NewRelic.currentSessionId()
  } else {
    null
  }
  // The title is built inline so that orgName fills the format argument of the string resource.
  // The image and message come from shared composables.
  ErrorWidgets.ImageTitleCard(
    image = AccessComposables.defaultContent,
    title = {
      Text(
        text = stringResource(
          id = R.string.home_no_access_error_title,
          orgName,
        ),
      )
    },
    additionalInfo = AccessComposables.noAccessErrorMessage,
    currentSessionId = currentSessionId,
    modifier = Modifier.fillMaxSize(),
  )
}
