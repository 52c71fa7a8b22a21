/*
 * Forwards each lifecycle event of the owner to the matching MapView callback, so the map view
 * follows the screen's lifecycle. On create it passes a new empty Bundle, so the map view gets no
 * earlier saved state. It also relaxes the thread policy only for the onCreate call. The previous
 * policy is restored in finally, even if onCreate throws.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import android.os.Bundle
import android.os.StrictMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapView

internal class MapLifecycleObserver(
    private val mapView: MapView,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                val savedInstanceState = Bundle()
                // Lift StrictMode restrictions while the map view is created.
                val threadPolicy = StrictMode.getThreadPolicy()
                StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(threadPolicy)
                    .permitAll()
                    .build())
                try {
                    // Without Google Play services the map view shows its own notice.
                    mapView.onCreate(savedInstanceState)
                } finally {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
            }
            Lifecycle.Event.ON_START -> {
                mapView.onStart()
            }
            Lifecycle.Event.ON_RESUME -> mapView.onResume()
            Lifecycle.Event.ON_PAUSE -> mapView.onPause()
            Lifecycle.Event.ON_STOP -> mapView.onStop()
            Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
            else -> {
                // The only remaining event, ON_ANY, is not dispatched as a real event, so this
                // branch throws if it is ever reached.
                throw IllegalStateException()
            }
        }
    }
}
