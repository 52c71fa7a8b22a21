/*
 * Serializable record mapping each string key to a Long value; when none is given, it defaults to
 * an empty insertion-ordered map.
 */
package com.obvedex.profile.infrastructure.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class PayrollUserBannerEntity(
    val dismissals: Map<String, Long> = LinkedHashMap()
)
