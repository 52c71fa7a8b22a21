package profile

import androidx.compose.runtime.DisposableEffectResult
import dev.enro.core.result.UnmanagedEnroResultChannel

/**
 * ResultChannelDisposable is a [DisposableEffectResult] implementation that releases the
 * [UnmanagedEnroResultChannel] when the DisposableEffect that created it is disposed.
 */
class ResultChannelDisposable(private val channel: UnmanagedEnroResultChannel<*, *>) : DisposableEffectResult {

    /**
     * Compose calls this once when the owning effect is disposed. It is the counterpart to the attach()
     * call made when that effect started.
     */
    override fun dispose() {
        channel.detach()
    }
}
