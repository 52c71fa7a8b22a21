package com.obvedex.home

import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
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
    val palette = if (LocalDarkTheme.current) ThemePalettes.darkPalette else ThemePalettes.lightPalette
    val context = LocalContext.current
    val barScreens = if (screens.size > 5) screens.subList(0, 4) else screens
    BottomNavigation(backgroundColor = MaterialTheme.colors.background) {
        barScreens.forEachIndexed { index, screen ->
            BottomNavigationItem(
                selected = index == config.selectedIndex && !expanded.value,
                onClick = {
                    expanded.value = false
                    onMenuClicked(screen)
                },
                icon = { Icon(painterResource(screenIconRes(screen)), contentDescription = null) },
                label = { Text(screenLabel(screen, context)) },
                selectedContentColor = palette.tabbar.active,
                unselectedContentColor = palette.tabbar.inactive,
            )
        }
        if (screens.size > 5) {
            // Marked while the drawer is open or while one of the drawer's screens is selected.
            BottomNavigationItem(
                selected = expanded.value || config.selectedIndex >= 4,
                onClick = { expanded.value = !expanded.value },
                icon = { Icon(painterResource(R.drawable.ic_home_tab_more), contentDescription = null) },
                label = { Text(stringResource(R.string.home_tab_more)) },
                selectedContentColor = palette.tabbar.active,
                unselectedContentColor = palette.tabbar.inactive,
            )
        }
    }
}
