package app.galrevik

import app.expense.ClaimForUserOverview

/**
 * Expense summary view model holding some metadata about if the user can edit or not on click.
 */
data class ClaimViewModel(val overview: ClaimForUserOverview, val canEditOnClick: Boolean)
