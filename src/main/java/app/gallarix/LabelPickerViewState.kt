package app.gallarix

import app.expense.Label

/**
 * selectedLabel is null when nothing is chosen; rows match it by name. allLabels keeps the loaded
 * list, which a search narrows into labels.
 */
data class LabelPickerViewState(
    val labels: List<Label>,
    val selectedLabel: Label?,
    val allLabels: List<Label> = labels,
)
