/*
 * Wraps an activity-result launcher as a no-argument action that launches it with Unit input.
 */
package app.claims.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.launch

  internal class LaunchActionLambda(
      private val launcher:
          ManagedActivityResultLauncher<Unit, Boolean>,
  ) : () -> Unit {
    override fun invoke() {
      launcher.launch()
    }
  }
