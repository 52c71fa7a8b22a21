/*
 * Private inline helper whose returned lambda always yields 2.
 */
package app.ui

private inline fun ReturnTwo(): () -> Int {
    return { 2 }
}
