/*
 * Internal serializable record pairing a screen identifier with its banners.
 */
package com.obvedex.shell.data.entities

import kotlinx.serialization.Serializable

@Serializable
internal data class ScreenBannerEntity(
    val screenIdentifier: String,
    val banners: List<BannerEntity>
)
