/*
 * DisposableEffect body that adds the observer to the lifecycle and returns a
 * LifecycleObserverDisposable, so disposal later removes that same observer from that same
 * lifecycle.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

internal class LifecycleObserverEffect(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleObserver,
) : (DisposableEffectScope) -> DisposableEffectResult by {
    lifecycle.addObserver(observer)
    LifecycleObserverDisposable(lifecycle, observer)
}
