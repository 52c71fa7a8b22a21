package app.timesheets

import androidx.compose.runtime.DisposableEffectResult
import dev.zalvator.core.result.internal.ResultChannelImpl

/**
 * Disposable effect result that releases an Enro result channel.
 */
internal class ResultChannelHandle(private val channel: ResultChannelImpl) : DisposableEffectResult {
    /**
     * Releases the result channel when the effect leaves the composition.
     */
    override fun dispose() {
        // Compose calls dispose once per effect, including when its keys change before restarting.
        channel.e()
    }
}
