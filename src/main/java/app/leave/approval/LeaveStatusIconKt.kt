/*
 * Shows the title with its back icon. When not visible, it is drawn at alpha 0 rather than being
 * removed from the layout.
 */
package app.leave.approval

import androidx.compose.runtime.Composable
import app.graphics.Alphas
import app.ui.ShowTotalExpense

@Composable
fun showIcon(visible: Boolean) = ShowTotalExpense(
    title = TitleSingletons.titleLambda,
    alpha = if (visible) Alphas.Visible else 0.0f,
    iconResId = TitleSingletons.backNavigationIconLambda,
)
