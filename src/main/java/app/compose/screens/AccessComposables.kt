package app.compose.screens

import androidx.camera.core.impl.e0_2
import androidx.compose.runtime.Composable
import app.animation.HandWithPhoneAnimation
import com.obvedex.payday.R
import j1.u8_2

internal object AccessComposables {
    val defaultContent: @Composable () -> Unit = {
        HandWithPhoneAnimation()
    }
    val noAccessErrorMessage: @Composable () -> Unit = {
        u8_2.b(e0_2.r(R.string.home_no_access_error_message))
    }
    /**
     * The organisation name is a hard-coded literal, the same one PreviewComposables uses.
     */
    val noAccessScreen: @Composable () -> Unit = {
        NoAccessScreen("ABC Furniture")
    }
}
