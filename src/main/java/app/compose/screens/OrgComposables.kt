package app.compose.screens

import androidx.camera.core.impl.e0_2
import androidx.compose.runtime.Composable
import app.animation.HandWithPhoneAnimation
import com.obvedex.payday.R
import j1.u8_2

internal object OrgComposables {
    /**
     * Same shape as HomeComposables and AccessComposables, each repeating the hand-with-phone
     * animation.
     */
    val defaultContent: @Composable () -> Unit = {
        HandWithPhoneAnimation()
    }
    val noOrgsErrorTitle: @Composable () -> Unit = {
        u8_2.b(e0_2.r(R.string.home_no_orgs_error_title))
    }
    val noOrgsErrorMessage: @Composable () -> Unit = {
        u8_2.b(e0_2.r(R.string.home_no_orgs_error_message))
    }
    val noOrgsScreen: @Composable () -> Unit = {
        NoOrgsScreen()
    }
}
