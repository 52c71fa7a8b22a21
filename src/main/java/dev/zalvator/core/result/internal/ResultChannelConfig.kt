/*
 * Bundles a channel's navigation handle, expected result class and result callback.
 */
package dev.zalvator.core.result.internal

import dev.zalvator.core.BackPressHandler

class ResultChannelConfig<T>(
    val navigationHandle: BackPressHandler,
    val resultClass: Class<T>,
    val callback: (T) -> Unit
)
