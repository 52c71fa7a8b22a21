package app.gallarix

import app.expense.Label

/**
 * selectedLabel is null when no label is chosen; labels may still be non-empty.
 */
data class GallaRixViewState(val labels: List<Label>, val selectedLabel: Label?)
