package app.util

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The title of the list section a date falls in: its month and year, "December 2026". */
fun formatSectionTitle(date: LocalDate): String =
    date.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))
