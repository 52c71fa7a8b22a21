/*
 * Recomputes the device-secure flag each time the observed lifecycle resumes and writes it into a
 * Compose state, so readers recompose; all other lifecycle events are ignored.
 */
package app.lock.state

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.platform.isDeviceSecure

class DeviceSecurityObserver(
    private val isDeviceSecure: MutableState<Boolean>,
    private val context: Context,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            isDeviceSecure.value = context.isDeviceSecure()
        }
    }
}
