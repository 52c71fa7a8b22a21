/*
 * Renders a horizontally scrolling row of pill-shaped chips, one for all account types followed by
 * one per AccountType entry, and reports taps through a callback. The caller owns the selection:
 * OptionSelector only compares each option with selected to decide highlighting, and passes the
 * tapped option, null for the all chip, to onSelectionChanged without changing any state itself.
 * OptionChip draws one chip whose background and text colors switch on its selected flag, with
 * elevation driven by its own remembered interaction source.
 */
package ui.account

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.expense.AccountType
import app.expenses.accounts.AccountTypeLabels.accountTypeLabel
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors
import app.ui.theme.LocalDarkTheme
import app.theme.ThemePalettes
import app.theme.chipElevation

@Composable
fun OptionSelector(
    modifier: Modifier = Modifier,
    selected: AccountType?,
    onSelectionChanged: (selected: AccountType?) -> Unit,
) {
    val resources = LocalContext.current.resources

    // The leading null entry stands for all account types.
    val options: ArrayList<AccountType?> = arrayListOf<AccountType?>(null, *AccountType.entries.toTypedArray())

    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(16.dp),
    ) {
        // Keys keep item identity across recompositions; null maps to the string "ALL" and other
        // options key on the enum value itself, so options [null, A, B] give keys ["ALL", A, B].
        items(
            count = options.size,
            key = { index ->
                options[index] ?: "ALL"
            },
        ) { index ->
            val option = options[index]

            val label = accountTypeLabel(resources, option)
            // When selected is null, only the leading all chip matches and is highlighted.
            val isSelected = option == selected
            // Remembered per option and callback so the same click lambda is reused until either
            // changes.
            val onClick = remember(onSelectionChanged, option) {
                { onSelectionChanged(option) }
            }

            OptionChip(
                label = label,
                selected = isSelected,
                onClick = onClick,
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun OptionChip(
    modifier: Modifier = Modifier,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val buttonElevation = chipElevation()
    // Shared with the Surface below so presses on the chip feed the elevation computation.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // The background uses a palette chosen by the dark-theme flag; text colors come from
    // resolvePalette instead.
    val colors = if (LocalDarkTheme.current) ThemePalettes.darkPalette else ThemePalettes.lightPalette
    val background = if (selected) colors.actions.primary else colors.background.secondary
    // Read from chipElevation for the enabled state and this chip's interaction source.
    val elevation = buttonElevation.elevation(enabled = true, interactionSource = interactionSource).value

    Surface(
        onClick = onClick,
        modifier = modifier.semantics(properties = ClearSemantics.instance),
        shape = CircleShape,
        color = background,
        elevation = elevation,
        interactionSource = interactionSource,
    ) {
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = 32.dp)
                .padding(vertical = 8.dp, horizontal = 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            val textStyle = resolveSurfaceColors().body
            val textColor = if (selected) resolvePalette().content.inverted else resolvePalette().content.primary

            // The body style is copied with the chosen color so the Text inherits both.
            ProvideTextStyle(value = textStyle.copy(color = textColor)) {
                Text(
                    text = label,
                )
            }
        }
    }
}
