/*
 * Function object whose invoke returns the constant 2 on every call.
 */
package app.manageusers.ui

internal object ConstantTwoProvider : () -> Int {
    override fun invoke(): Int {
        return 2
    }
}
