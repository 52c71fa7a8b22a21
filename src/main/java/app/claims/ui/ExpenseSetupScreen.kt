/*
 * Shows a centred notice that expense setup is still needed. It stacks an image, a title, a
 * description and a learn-more button in a 240 dp column, inside a Box that centres the column
 * within the given modifier.
 */
package app.claims.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.resolveSurfaceColors
import app.ui.PrimaryButton
import com.obvedex.payday.R

// ============================================================================
// Setup Required screen
// ============================================================================

@Composable
fun SetupRequiredContent(modifier: Modifier = Modifier) {
    // The handler is read from the composition local during composition, and its a method is
    // called only later, from the button's click lambda.
    val handler = o_3.current
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.width(240.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // With a null contentDescription, accessibility services do not announce the image.
            Image(
                painter = painterResource(R.drawable.expenses_org_setup),
                contentDescription = null,
            )
            // Spacing is 32 dp after the image, 8 dp between the title and the description, and 32
            // dp before the button.
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(R.string.setup_required_title),
                style = resolveSurfaceColors().title,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.setup_required_description),
                textAlign = TextAlign.Center,
                style = resolveSurfaceColors().body,
            )
            Spacer(modifier = Modifier.height(32.dp))
            PrimaryButton(onClick = { handler.a() }) {
                Text(text = stringResource(R.string.learn_more))
            }
        }
    }
}
