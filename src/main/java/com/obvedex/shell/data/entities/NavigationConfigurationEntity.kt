/*
 * Root of the navigation configuration, an ordered list of polymorphic screen entries such as
 * single screens or containers.
 */
package com.obvedex.shell.data.entities

import kotlinx.serialization.Serializable

@Serializable
internal data class NavigationConfigurationEntity(
    val items: List<ScreenEntity>
)
