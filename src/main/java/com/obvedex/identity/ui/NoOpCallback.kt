/*
 * Parameterless callback that does nothing, used by the wrong-user dialog's negative button.
 */
package com.obvedex.identity.ui

object NoOpCallback : () -> Unit {
	override fun invoke() = Unit
}
