/*
 * Screen entry tagged "ScreenContainer" when serialized polymorphically; it nests child screen
 * entries, and the list is empty when absent from JSON.
 */
package com.obvedex.shell.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ScreenContainer")
internal data class ContainerScreenEntity(
    override val screenIdentifier: String,
    val screens: List<ScreenEntity> = emptyList(),
) : ScreenEntity()
