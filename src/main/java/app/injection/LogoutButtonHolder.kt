/*
 * Stores the logout label as one composable lambda that callers can pass as a content slot.
 */
package app.injection

import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import com.obvedex.payday.R
import androidx.compose.material.Text

object LogoutButtonHolder {
    val logoutButtonLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.x4e_prf_logout_label))
    }
}
