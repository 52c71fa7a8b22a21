package app.dates

import app.format.DateUtils2
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/** The date as a list row shows it, e.g. "3 Nov 2026". */
fun LocalDate.formatDate(): String = format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault()))

/** The month a list section is titled with, e.g. "November 2026" (DateUtils2.formatMonthYear). */
fun LocalDate.monthLabel(): String = DateUtils2.formatMonthYear(Date.from(atStartOfDay(ZoneId.systemDefault()).toInstant()))!!
