package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.activity.x_2
import androidx.camera.core.impl.e0_2
import androidx.compose.runtime.Composable
import com.obvedex.payday.R
import l1.b_2
import ui.ImageVectorIconButton

@Composable
internal fun BackButtonContent(activity: x_2?) {
    ImageVectorIconButton(
        resource = b_2.a(),
        contentDescription = e0_2.r(R.string.x4e_xui_back_button_content_description),
        onClick = { activity?.onBackPressedDispatcher?.c() },
    )
}
