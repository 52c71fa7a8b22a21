/*
 * A no-argument click callback that reads the easter-egg flag once, may start the kittens effect,
 * and logs one analytics event in either case.
 */
package profile

import android.content.Context
import com.obvedex.profile.ProfileViewModel
import app.kittens.KittensState
import feature.flags.FeatureFlags
import feature.flags.isEnabled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EasterEggClickAction(
    private val scope: CoroutineScope,
    private val viewModel: ProfileViewModel,
    private val feedbackHelper: KittensState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The flag is read once, so the launch and the logged result always agree.
        val isShowKittens = FeatureFlags.easterEggEnabled.isEnabled()
        if (isShowKittens) {
            // launch returns at once, so the event is logged without waiting for addMultiple to
            // finish.
            scope.launch { feedbackHelper.addMultiple(context) }
        }

        viewModel.analytics.logEvent(
            eventName = "easterEgg",
            attributes = mapOf(
                "source" to "versionNumber",
                "result" to "kittens-${ if (isShowKittens) "shown" else "hidden"}"
            )
        )
    }
}
