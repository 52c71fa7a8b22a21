package app.format

import app.format.DateUtils2.toLocalDate
import java.time.LocalDate
import java.util.Date

/** The date's day in the device's time zone (DateUtils2's Date.toLocalDate). */
fun toLocalDate2(date: Date): LocalDate = date.toLocalDate()

@JvmName("dateToLocalDate2")
fun Date.toLocalDate2(): LocalDate = toLocalDate()
