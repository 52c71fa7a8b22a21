/*
 * Draws a back-arrow icon button whose click goes to the activity's back-press dispatcher, so it
 * runs the same handling as a system back press.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import com.obvedex.payday.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton

@Composable
internal fun BackButtonContent(activity: ComponentActivity?) {
    ImageVectorIconButton(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.x4e_xui_back_button_content_description),
        onClick = { activity?.onBackPressedDispatcher?.onBackPressed() },
    )
}
