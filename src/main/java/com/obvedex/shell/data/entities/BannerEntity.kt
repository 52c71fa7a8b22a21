/*
 * Serializable data record for a single banner's identity, display content, link and dismiss
 * duration.
 */
package com.obvedex.shell.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class BannerEntity(
    val bannerIdentifier: String,
    val imageUrl: String,
    val title: String,
    val description: String,
    val link: String,
    val dismissDurationMilliseconds: Long
)
