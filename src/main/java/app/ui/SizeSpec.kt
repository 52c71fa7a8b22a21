/*
 * Describes a size as a whole count paired with a fraction.
 */
package app.ui

interface SizeSpec {
    val count: Int
    val fraction: Float
}
