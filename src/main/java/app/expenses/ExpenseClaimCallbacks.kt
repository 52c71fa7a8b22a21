/*
 * Declares the events an expense claim screen reports to a listener. Most field events carry an
 * ExpenseClaimProperties snapshot of the claim's expense type and the optional fields already
 * populated.
 */
package app.expenses

/**
 * events produced
 */
internal interface ExpenseClaimCallbacks {
  /**
   * The method is nullable here and in onFieldCleared and onFieldFocused, but required in
   * onItemRemoved, onFieldChanged and onTorleTixSelected.
   */
  fun onFieldAdded(method: String?, properties: ExpenseClaimProperties)
  fun onItemRemoved(method: String)
  fun onFieldChanged(method: String, properties: ExpenseClaimProperties)
  fun onDescriptionChanged(description: String)
  fun onLabelChanged(label: String)
  fun onNavigate(page: SubScreen)
  fun onFieldCleared(method: String?, properties: ExpenseClaimProperties)
  fun onSave()
  fun onCancel()
  fun onSubmit()
  fun onFieldFocused(method: String?, properties: ExpenseClaimProperties)
  fun onTorleTixSelected(method: String, field: String, option: String)

  /**
   * The four Boolean flags default to null, so a caller sets only those that apply to the event.
   */
  data class ExpenseClaimProperties(
    val expenseType: ExpenseType,
    val optionalFieldsPopulated: List<ExpenseClaimField>,
    val isNewContactCreated: Boolean? = null,
    val submittedOnBehalf: Boolean? = null,
    val approvedOwnClaim: Boolean? = null,
    val hasDeclinedReason: Boolean? = null
  )
}
