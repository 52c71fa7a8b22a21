/*
 * Leaf screen entry, tagged "Screen" when serialized polymorphically, holding only its identifier.
 */
package com.obvedex.shell.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Screen")
internal data class SingleScreenEntity(
    override val screenIdentifier: String,
) : ScreenEntity()
