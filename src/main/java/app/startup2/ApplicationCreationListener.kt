/*
 * Single-method callback a lambda can implement; the empty companion object can host extensions.
 */
package app.startup2

fun interface ApplicationCreationListener {
    fun onApplicationCreated()
    companion object
}
