/*
 * A sealed Throwable whose only case, UnexpectedEnd, is a singleton object, so every throw reuses
 * one instance.
 */
package app.error

sealed class StaticThrowable : Throwable() {

    object UnexpectedEnd : StaticThrowable()
}
