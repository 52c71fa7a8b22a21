package app.timesheet2

/** A timesheet day's state as its marker shows it: nothing recorded, time recorded, or issues. */
enum class EntryStatus { Empty, Filled, Error }
