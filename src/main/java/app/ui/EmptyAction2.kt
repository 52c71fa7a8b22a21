/*
 * A no-op action for any place that expects a () -> Unit.
 */
package app.ui

object EmptyAction: () -> Unit { override fun invoke() {} }
