/*
 * Top-level composable values for the mileage map labels, each showing one string resource in a
 * Text, so one shared instance serves every use.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

internal val distanceTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.exp_calculate_distance_title))
}

internal val useDistanceButton: @Composable () -> Unit = {
    Text(stringResource(R.string.exp_use_this_distance_button))
}

/**
 * Uses the same string resources as the recent-locations error labels.
 */
internal val genericErrorTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.exp_generic_error_title))
}

internal val genericErrorDescription: @Composable () -> Unit = {
    Text(stringResource(R.string.exp_generic_error_description))
}
