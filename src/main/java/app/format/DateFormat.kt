package app.format

/** The hours/minutes check the given HoursValidator and MinutesValidator name: up to two digits, empty counting as none. */
object DateFormat {
    fun isValidHours(text: String) = text.length <= 2 && text.all { it.isDigit() }
}
