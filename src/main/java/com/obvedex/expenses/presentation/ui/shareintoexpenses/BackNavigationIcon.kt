/*
 * Draws a back-arrow icon button whose tap is passed to the given back-press dispatcher, so the
 * normal back handling runs.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R

@Composable
internal fun BackNavigationIcon(backNavigationDispatcher: OnBackPressedDispatcher?) {
    ImageVectorIconButton(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(id = R.string.x4e_xui_back_button_content_description),
        onClick = {
            backNavigationDispatcher?.onBackPressed()
        }
    )
}
