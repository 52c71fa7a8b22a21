/*
 * Private inline helper that returns an identity lambda for integers.
 */
package app.ui

private inline fun IntValueLambda(): (Int) -> Int {
    return { it }
}
