package com.obvedex.shell.data.entities

import kotlinx.serialization.Serializable

/**
 * Stands for any screen type the app does not know; only its identifier is read.
 */
@Serializable
internal data class UnsupportedScreenEntity(
    override val screenIdentifier: String,
) : ScreenEntity()
