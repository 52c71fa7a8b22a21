package com.obvedex.expenses.presentation.ui.edit.mileage.map

import android.os.Bundle
import android.os.StrictMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.dynamic.DeferredLifecycleHelper
import com.google.android.gms.maps.MapView

internal class MapLifecycleObserver(
    private val mapView: MapView,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // The delegate is read once per event.
        val delegate = mapView.t
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                val savedInstanceState = Bundle()
                // Lift StrictMode restrictions while the map view is created.
                val threadPolicy = StrictMode.getThreadPolicy()
                StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(threadPolicy)
                    .permitAll()
                    .build())
                try {
                    delegate.b(savedInstanceState)
                    if (delegate.a == null) {
                        DeferredLifecycleHelper.l(mapView)
                    }
                } finally {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
            }
            Lifecycle.Event.ON_START -> {
                delegate.j()
            }
            Lifecycle.Event.ON_RESUME -> delegate.h()
            Lifecycle.Event.ON_PAUSE -> delegate.g()
            Lifecycle.Event.ON_STOP -> delegate.k()
            Lifecycle.Event.ON_DESTROY -> delegate.d()
            else -> {
                // LifecycleEventObserver is never sent ON_ANY. That is the only value that reaches
                // this branch.
                throw IllegalStateException()
            }
        }
    }
}
