package devoptions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.featureflags.Feature
import app.featureflags.FeatureManager
import app.ui.ImageVectorIconButton
import app.ui.TextButton
import app.ui.XuiTopAppBar
import feature.flags.FeatureFlags
import icons.BackIcon

/**
 * The developer options (written: DeveloperOptionsActivity shows it and it exists nowhere): each
 * on/off feature flag with its switch, which sets the flag's local override, and a reset that
 * clears every override.
 */
@Composable
fun DeveloperOptionsRoute(onBack: () -> Unit) {
    // Bumped on each change, so the switches read the flags again.
    var changes by remember { mutableIntStateOf(0) }
    Scaffold(topBar = {
        XuiTopAppBar(
            title = { Text("Developer options") },
            navigationIcon = { ImageVectorIconButton(imageVector = BackIcon.get(), contentDescription = "Back button", onClick = onBack) },
            actions = { TextButton(onClick = { FeatureManager.reset(); changes++ }) { Text("Reset") } },
            elevation = 0.dp,
        )
    }) { padding ->
        @Suppress("UNCHECKED_CAST")
        val flags = FeatureFlags.allFlags.filter { it.defaultValue is Boolean } as List<Feature<Boolean>>
        LazyColumn(Modifier.padding(padding)) {
            items(flags) { flag ->
                Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(flag.label)
                        Text(flag.description)
                    }
                    Switch(
                        checked = changes.let { FeatureManager.isEnabled(flag) },
                        onCheckedChange = {
                            if (it) FeatureManager.enable(flag) else FeatureManager.disable(flag)
                            changes++
                        },
                    )
                }
            }
        }
    }
}
