/*
 * Wraps content1 in a new composable lambda that invokes it unchanged.
 */
package app.ui

import androidx.compose.runtime.Composable

	@Composable
	fun ContentWrapper6(content1: @Composable () -> Unit): @Composable () -> Unit {
		return { content1() }
	}
