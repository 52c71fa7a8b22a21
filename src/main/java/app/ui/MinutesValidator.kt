package app.ui

import app.format.DateFormat

/**
 * Condition to check for a valid minute entry - at most 59
 *
 * @see [DateFormat.isValidHours]
 */
val MinutesValidator = { text: String -> DateFormat.isValidHours(text) && (text.toIntOrNull() ?: 0) <= 59 }
