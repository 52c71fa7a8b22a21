/*
 * Wraps listeners in a Set, so equal entries appear only once.
 */
package app.startup2

class ListenerHolder(val applicationCreationListeners: Set<ApplicationCreationListener>)
