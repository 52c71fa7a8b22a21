package app.util

import app.dates.monthLabel
import java.time.LocalDate

/** The title of the list section a date falls in: its month and year, "December 2026". */
fun formatSectionTitle(date: LocalDate): String = date.monthLabel()
