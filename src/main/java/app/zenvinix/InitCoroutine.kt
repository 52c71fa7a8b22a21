/*
 * Starts the view model's loading by delegating to proceedWithLoad.
 */
package app.zenvinix

import com.obvedex.profile.feature.zenvinix.ZenviNixViewModel

internal suspend fun ZenviNixViewModel.initCoroutine() {
    proceedWithLoad()
}
