/*
 * Renders a tappable list of IdentityEnvironment entries, each showing its id above its
 * identityUrl in the theme's bodyOne and bodyTwo styles. EnvironmentList stacks one full-width
 * EnvironmentItem per element and hands each the same selection callback, so a tap reports the
 * tapped environment to the caller.
 */
package app.lock.state

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.snackbar.Text
import app.snackbar.ThemeLocals
import identity.IdentityEnvironment

@Composable
fun EnvironmentItem(
    modifier: Modifier = Modifier,
    environment: IdentityEnvironment,
    onEnvironmentSelected: (IdentityEnvironment) -> Unit,
) {
    Column(
        modifier = modifier.clickable {
            onEnvironmentSelected(environment)
        }
            .padding(8.dp)
    ) {
        Text(
            text = environment.id,
            style = ThemeLocals.localConfig.current.bodyOne,
        )
        Text(
            text = environment.identityUrl,
            style = ThemeLocals.localConfig.current.bodyTwo,
        )
    }
}

@Composable
fun EnvironmentList(
    environments: List<IdentityEnvironment>,
    onEnvironmentSelected: (IdentityEnvironment) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(1.0f)
    ) {
        // Items appear in list order, and an empty list gives an empty Column.
        for (env in environments) {
            EnvironmentItem(
                modifier = Modifier.fillMaxWidth(1.0f),
                environment = env,
                onEnvironmentSelected = onEnvironmentSelected,
            )
        }
    }
}
