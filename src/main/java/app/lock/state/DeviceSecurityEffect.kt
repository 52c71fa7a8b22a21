/*
 * Serves as a DisposableEffect body: each run attaches a new DeviceSecurityObserver to the owner's
 * lifecycle and returns a LifecycleObserverDisposable that detaches that same observer.
 */
package app.lock.state

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

internal class DeviceSecurityEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val isDeviceSecure: MutableState<Boolean>,
    private val context: Context
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val deviceSecurityObserver = DeviceSecurityObserver(isDeviceSecure, context)
        // A lifecycle catches a newly added observer up to its current state, so if the owner is
        // already resumed the flag is refreshed at once.
        lifecycleOwner.lifecycle.addObserver(deviceSecurityObserver)
        return LifecycleObserverDisposable(lifecycleOwner, deviceSecurityObserver)
    }
}
