/*
 * Holds two composable lambdas; the first renders DataScreen, and the second passes its scope and
 * the first lambda to ButtonWrapper.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.ui.DataScreen
import widgets.ButtonScope
import widgets.ButtonWrapper
import widgets.TopAppBarScope

object ComposableHolder {
    val primaryContent: @Composable (TopAppBarScope) -> Unit = { data ->
        DataScreen(data)
    }

    val secondaryContent: @Composable (ButtonScope) -> Unit = {
        ButtonWrapper(it, content = primaryContent)
    }
}
