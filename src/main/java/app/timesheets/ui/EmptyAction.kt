package app.timesheets.ui

/**
 * An action that does nothing.
 */
val EmptyAction = { }
