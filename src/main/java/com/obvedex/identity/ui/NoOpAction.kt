/*
 * Parameterless callback that does nothing, used by the password dialog's negative button.
 */
package com.obvedex.identity.ui

object NoOpAction : () -> Unit {
	override fun invoke() = Unit
}
