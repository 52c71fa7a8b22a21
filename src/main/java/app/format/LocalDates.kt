package app.format

import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** The date's day in the device's time zone. */
fun toLocalDate2(date: Date): LocalDate = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

@JvmName("dateToLocalDate2")
fun Date.toLocalDate2(): LocalDate = toLocalDate2(this)
