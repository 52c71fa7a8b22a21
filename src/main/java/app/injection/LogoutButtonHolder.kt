package app.injection

import androidx.camera.core.impl.e0_2
import androidx.compose.runtime.Composable
import com.obvedex.payday.R
import j1.u8_2

object LogoutButtonHolder {
    /**
     * Label text from R.string.x4e_prf_logout_label, with no style or modifier.
     */
    val logoutButtonLambda: @Composable () -> Unit = {
        u8_2.b(text = e0_2.r(R.string.x4e_prf_logout_label))
    }
}
