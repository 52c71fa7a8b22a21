package app.dates

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The date as a list row shows it, e.g. "3 Nov 2026". */
fun LocalDate.formatDate(): String = format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault()))

/** The month a list section is titled with, e.g. "November 2026". */
fun LocalDate.monthLabel(): String = format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))
