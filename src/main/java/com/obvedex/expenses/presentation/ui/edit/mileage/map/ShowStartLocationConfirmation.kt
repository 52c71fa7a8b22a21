/*
 * Waits 250 milliseconds, then shows the message in the scaffold's snackbar, suspending until the
 * snackbar is dismissed.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.delay

suspend fun ShowStartLocationConfirmation(
    scaffoldState: ScaffoldState,
    message: String
) {
    delay(250)

    scaffoldState.snackbarHostState.showSnackbar(
        message = message
    )
}
