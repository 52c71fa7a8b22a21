/*
 * Abstract serializable base, so screen entries decode polymorphically by their serial name.
 */
package com.obvedex.shell.data.entities

import kotlinx.serialization.Serializable

@Serializable
internal abstract class ScreenEntity {
    abstract val screenIdentifier: String
}
