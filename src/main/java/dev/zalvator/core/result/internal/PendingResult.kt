/*
 * A result value with its type, addressed to one result channel.
 */
package dev.zalvator.core.result.internal

import kotlin.reflect.KClass

data class PendingResult(
    val resultChannelId: ResultChannelId,
    val resultType: KClass<out Any>,
    val result: Any
)
