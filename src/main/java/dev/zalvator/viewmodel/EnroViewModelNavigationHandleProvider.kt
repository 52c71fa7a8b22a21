/*
 * Process-wide mutable map of navigation handles, with a private kept method that clears it for
 * tests.
 */
package dev.zalvator.viewmodel

import androidx.annotation.Keep

public object EnroViewModelNavigationHandleProvider {
    public val navigationHandles: MutableMap<Any, Any> = mutableMapOf()
    @Keep
    private fun clearAllForTest() {
        navigationHandles.clear()
    }
}
