/*
 * Fixed composable values for snackbars, where the overlay hosts the given state and draws each
 * snackbar through the aliased AppSnackbar composable.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.ui.DataScreen as AppSnackbar

internal val MapContentComposable: @Composable (SnackbarData) -> Unit = { data -> AppSnackbar(data) }

internal val MapOverlayComposable: @Composable (SnackbarHostState) -> Unit = {
    SnackbarHost(it, snackbar = MapContentComposable)
}
