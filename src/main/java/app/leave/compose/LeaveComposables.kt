package app.leave.compose

import androidx.compose.runtime.Composable
import j1.Icon
import l1.p_2

object LeaveComposables {

    /**
     * Held in an object so every caller shares one lambda instance.
     */
    val ContentLambda: @Composable ()  -> Unit = {
        Icon(
            imageVector = p_2.a(),
            contentDescription = null
        )
    }
}
