package app.ui

import app.format.DateFormat

/**
 * Condition to check for a valid hour entry
 *
 * @see [DateFormat.isValidHours]
 */
val HoursValidator = { text: String -> DateFormat.isValidHours(text) }
