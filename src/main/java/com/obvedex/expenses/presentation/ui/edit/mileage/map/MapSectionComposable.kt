/*
 * Composable callable that renders MapSection with the route, capture state and two actions, all
 * fixed when the instance is built.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.runtime.Composable
import app.expense.Directions

internal class MapSectionComposable(
    private val directions: Directions,
    private val mapState: CaptureState,
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
) : @Composable () -> Unit by(
    {
        MapSection(directions, mapState, onPrimary, onSecondary)
    }
    )
