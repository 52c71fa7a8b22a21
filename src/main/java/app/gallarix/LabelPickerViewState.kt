package app.gallarix

import app.expense.Label

/**
 * selectedLabel is null when nothing is chosen; rows match it by name.
 */
data class LabelPickerViewState(
    val labels: List<Label>,
    val selectedLabel: Label?,
)
