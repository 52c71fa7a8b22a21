package app.date

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/** The day of a date picker's selection (epoch milliseconds at UTC midnight). */
fun epochMillisToLocalDate(millis: Long): LocalDate = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
