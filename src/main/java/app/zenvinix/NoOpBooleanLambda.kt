/*
 * Boolean callback that ignores its argument, used as the preview's onChecked handler.
 */
package app.zenvinix

object NoOpBooleanLambda : (Boolean) -> Unit {
 override fun invoke(p1: Boolean) {
 }
}
