package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

/** A set of static lambdas that show the standard labels associated with the error. */
internal val recentErrorTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.exp_generic_error_title))
}

/**
 * Shares its string resource with genericErrorDescription, as recentErrorTitle does with
 * genericErrorTitle; editing either string changes both places.
 */
internal val recentErrorDescription: @Composable () -> Unit = {
    Text(stringResource(R.string.exp_generic_error_description))
}

/** Content of the recent locations section title. */
internal val recentLocationsTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.exp_recent_locations))
}
