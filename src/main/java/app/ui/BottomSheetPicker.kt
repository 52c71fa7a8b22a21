/*
 * Wraps screen content in a modal bottom sheet and shares the sheet's controls with everything
 * below it through a composition local. The sheet starts hidden and its content slot starts empty.
 * A holder bundles the sheet state, that content slot and a coroutine scope. The same holder is
 * provided to descendants and used to build the sheet body.
 */
package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ThemePalettes
import app.ui.theme.LocalDarkTheme

/**
 * Static local with no default, so reading it outside a BottomSheetPicker throws instead of
 * returning a fallback holder.
 */
val LocalBottomSheetPicker = staticCompositionLocalOf<BottomSheetLayoutStateHolder> {
    error("No bottom sheet picker found!")
}

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun BottomSheetPicker(
    content: @Composable () -> Unit
) {
    // Remembered across recompositions; null means no sheet content is set.
    val sheetContent = remember { mutableStateOf<BottomSheetContent?>(null) }

    // The change-confirmation lambda always returns true, so no state change is vetoed; it only
    // reacts to hiding.
    val modalBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { newValue ->
            if (newValue == ModalBottomSheetValue.Hidden) {
                // Any move to Hidden empties the slot, so the next time the sheet opens it does
                // not show stale content.
                sheetContent.value = null
            }
            true
        }
    )
    val coroutineScope = rememberCoroutineScope()

    // Rebuilt on each recomposition, but from remembered state and scope, so every holder instance
    // refers to the same sheet and slot.
    val holder = BottomSheetLayoutStateHolder(
        modalBottomSheetState,
        sheetContent,
        coroutineScope
    )

    CompositionLocalProvider(
        LocalBottomSheetPicker provides holder
    ) {
        // Sheet body, state and styling all come from the holder. The background takes the dark or
        // light palette's primary background, depending on LocalDarkTheme.
        ModalBottomSheetLayout(
            sheetContent = {
                ModalSheetContent(holder)(this)
            },
            sheetState = holder.sheetState,
            sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            sheetBackgroundColor = if (LocalDarkTheme.current) {
                ThemePalettes.darkPalette.background.primary
            } else {
                ThemePalettes.lightPalette.background.primary
            },
            scrimColor = Color.Black.copy(alpha = 0.32f)
        ) {
            content()
        }
    }
}
