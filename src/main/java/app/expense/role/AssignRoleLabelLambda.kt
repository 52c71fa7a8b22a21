/*
 * Renders the given text as a label with 16dp top padding in the theme's label style, drawn each
 * time the holder is invoked in composition.
 */
package app.expense.role

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.resolveSurfaceColors

class AssignRoleLabelLambda(
    val text: String,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = text,
            modifier = Modifier.padding(top = 16.dp),
            style = resolveSurfaceColors().labelStyle,
        )
    }
}
