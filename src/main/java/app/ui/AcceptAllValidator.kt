package app.ui

/** Condition to allow any input value */
val AcceptAllValidator = { _: String -> true }
