package com.obvedex.home

import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import app.compose.screens.IconLambda
import app.compose.screens.LabelLambda
import app.compose.screens.TagSemanticsCopyLambda
import app.compose.screens.TagSemanticsLambda
import app.navigation3.Screen
import app.resources.screenIconRes
import app.resources.screenLabel
import app.theme.ThemePalettes
import app.ui.theme.LocalDarkTheme
import com.obvedex.home.HomeViewModel.HomeUiState
import com.obvedex.payday.R

/**
 * The bottom bar of the home shell: one item per loaded screen, or, with more than five, the first
 * four and a "more" item that opens the drawer through [expanded]. Nothing is shown until the
 * configuration has loaded.
 */
@Composable
internal fun HomeOverlayContent(
    state: HomeUiState?,
    expanded: MutableState<Boolean>,
    onMenuClicked: (Screen) -> Unit,
) {
    val config = (state as? HomeUiState.ContentState)?.config ?: return
    val screens = config.screens
    if (screens.isEmpty()) return
    // The palette the given labels (LabelLambda) and the drawer (animatedItems) draw with.
    val palette = if (LocalDarkTheme.current) ThemePalettes.darkPalette else ThemePalettes.lightPalette
    val context = LocalContext.current
    val barScreens = if (screens.size > 5) screens.subList(0, 4) else screens
    BottomNavigation(backgroundColor = palette.background.secondary) {
        barScreens.forEachIndexed { index, screen ->
            val selected = index == config.selectedIndex && !expanded.value
            val label = screenLabel(screen, context)
            // The given icon and label classes are called inside the slots: a class can't stand
            // for a composable function type at run time.
            BottomNavigationItem(
                selected = selected,
                onClick = {
                    expanded.value = false
                    onMenuClicked(screen)
                },
                icon = { IconLambda(screenIconRes(screen))() },
                modifier = Modifier.semantics(properties = TagSemanticsLambda(label)),
                label = { LabelLambda(label, selected, true)() },
                selectedContentColor = palette.tabbar.active,
                unselectedContentColor = palette.tabbar.inactive,
            )
        }
        if (screens.size > 5) {
            // Marked while the drawer is open or while one of the drawer's screens is selected.
            val selected = expanded.value || config.selectedIndex >= 4
            val label = stringResource(R.string.home_tab_more)
            BottomNavigationItem(
                selected = selected,
                onClick = { expanded.value = !expanded.value },
                icon = { IconLambda(R.drawable.ic_home_tab_more)() },
                modifier = Modifier.semantics(properties = TagSemanticsCopyLambda(label)),
                label = { LabelLambda(label, selected, true)() },
                selectedContentColor = palette.tabbar.active,
                unselectedContentColor = palette.tabbar.inactive,
            )
        }
    }
}
