package app.timeoutlock

/**
 * Marks an activity that handles the identity events itself; the app lock does not lock over it.
 */
interface EventHandler
