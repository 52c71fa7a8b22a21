package app.expense.grouped

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.featureflags.Feature
import app.featureflags.FeatureManager
import app.ui.SupportingTextField
import app.ui.TextButton

/** Bumped on each change of a flag, so the items read the flags again. */
private var changes by mutableIntStateOf(0)

/** The developer options' top bar slots: the title, and a reset that clears every local override. */
object TopBarSlots {
    val title: @Composable () -> Unit = { Text("Developer options") }
    val actions: @Composable RowScope.() -> Unit = {
        TextButton(onClick = { FeatureManager.reset(); changes++ }) { Text("Reset") }
    }
}

/** An on/off flag: its label, description and a switch that sets its local override. */
@Composable
fun BooleanFeatureItem(feature: Feature<*>) {
    @Suppress("UNCHECKED_CAST")
    val flag = feature as Feature<Boolean>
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

/** A number flag: its label, description and its value, which a digits-only edit overrides. */
@Composable
fun LongFeatureItem(feature: Feature<*>) {
    @Suppress("UNCHECKED_CAST")
    val flag = feature as Feature<Long>
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(flag.label)
        Text(flag.description)
        SupportingTextField(
            label = null,
            value = changes.let { FeatureManager.getLong(flag).toString() },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            onValueChange = { text ->
                text.toLongOrNull()?.let { FeatureManager.setLong(flag, it); changes++ }
            },
        )
    }
}
