package app.validation

/** The app's own message for a day's validation issue, where it has one; otherwise the title shows. */
object TimeConverter {
    fun messageResId(type: ShiftValidationError): Long? = null
}
