/*
 * Wraps one value of any type, including null, in a read-only holder.
 */
package app.image2

internal class ValueBox<T>(val value: T)
