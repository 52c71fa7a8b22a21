/*
 * Renders a full-size error card whose title formats orgName into a string resource, and passes
 * the New Relic session id to the card.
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
internal fun NoSubscriptionsError(orgName: String) {
  // The session id is requested only after isStarted reports true; otherwise null is passed and
  // the card gets no id.
  val currentSessionId = if (NewRelic.isStarted()) {
    NewRelic.currentSessionId()
  } else null
  ErrorWidgets.ImageTitleCard(
    image = AccessComposables.defaultContent,
    title = {
      Text(
        text = stringResource(
          id = R.string.home_no_subscriptions_error_title,
          orgName
        )
      )
    },
    modifier = Modifier.fillMaxSize(),
    currentSessionId = currentSessionId
  )
}
