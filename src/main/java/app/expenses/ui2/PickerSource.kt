/*
 * Selects how ContactLocationPicker works: typed place or contact picker.
 */
package app.expenses.ui2

public enum class PickerSource {
  Location,
  Contact,
}
