/*
 * Parcelable screen state holding the chosen start and end places, an error flag and the
 * directions request status, all empty by default.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import android.os.Parcelable
import app.async.AsyncState
import app.expense.Directions
import app.place.Place
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalculateDistanceViewState(
    val startLocation: Place? = null,
    val endLocation: Place? = null,
    val hasError: Boolean = false,
    val directions: AsyncState<Directions> = AsyncState.none()
) : Parcelable
