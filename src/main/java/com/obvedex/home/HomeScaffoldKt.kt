/*
 * Lays out the home shell: inside NotificationPermissionGate, a Scaffold body stacks the caller's
 * top bar over its content, with a dimmed overflow drawer of extra navigation screens drawn above
 * both. One remembered expanded flag is shared by the bottom bar overlay and the drawer. Screens
 * come only from a ContentState, so a null or other state gives an empty list and the drawer never
 * shows.
 */
package com.obvedex.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.screens.NotificationPermissionGate
import app.compose.screens.animatedItems
import app.navigation3.Screen
import com.obvedex.home.HomeViewModel.HomeUiState
import com.obvedex.home.HomeViewModel.HomeUiState.ContentState

@Composable
fun HomeScaffold(
    state: HomeUiState?,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    onMenuClicked: (Screen) -> Unit,
    topBar: @Composable () -> Unit,
    content: @Composable (paddingValues: PaddingValues) -> Unit
) = NotificationPermissionGate {
    // Remembered inside the gate's content so it survives recomposition, and forced back to false
    // whenever there are five or fewer screens.
    val expanded = remember { mutableStateOf(false) }
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        scaffoldState = scaffoldState,
        bottomBar = { HomeOverlayContent(state, expanded, onMenuClicked) },
        content = { paddingValues ->
            Column(modifier = Modifier.fillMaxSize()) {
                // The top bar is composed first so it sits above the content in the full-size
                // Column, and only the content receives the padding values.
                topBar()
                content(paddingValues)
            }
            val screens = (state as? ContentState)?.config?.screens ?: emptyList()
            val selectedIndex = (state as? ContentState)?.config?.selectedIndex ?: 0
            if (screens.size <= 5) expanded.value = false
            AnimatedVisibility(
                visible = expanded.value,
                enter = fadeIn(),
                exit = fadeOut(animationSpec = tween(delayMillis = 100))
            ) {
                // A half-transparent black scrim fills the body; it fades in at once and fades out
                // after a 100 ms delay.
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.Black.copy(alpha = 0.5f)
                ) {
                    // The Scaffold's bottom padding keeps the drawer above the bottom bar, and
                    // BottomEnd alignment anchors it to the bottom-right corner.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = paddingValues.calculateBottomPadding()),
                        contentAlignment = Alignment.BottomEnd
                    ) {
                        // Only build the overflow drawer when there are more than 5 screens
                        if (screens.size > 5) {
                            // Items start at index 4, so with 7 screens the drawer lists indices
                            // 4, 5 and 6. selectedItem is null when selectedIndex is out of range.
                            // A click collapses the drawer before passing the screen to
                            // onMenuClicked.
                            animatedItems(
                                visible = expanded.value,
                                selectedItem = screens.getOrNull(selectedIndex),
                                items = screens.subList(4, screens.size),
                                onItemClick = {
                                    expanded.value = false
                                    onMenuClicked(it)
                                }
                            )
                        }
                    }
                }
            }
        }
    )
}
