/*
 * Adapts a lambda into a listener that runs it on every onApplicationCreated call.
 */
package app.startup2

class InvokeAction(val action: () -> Unit) : ApplicationCreationListener {
    override fun onApplicationCreated() {
        action()
    }
}
