package app.leave2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.FabButton.LocalFabState
import app.ui.SignOutStatus
import app.ui.shadow.shadowComposed
import wv.f_2
import wv.j_2
import wv.t_2

@Suppress("EffectKeys")
@Composable
fun leaveScaffold(
    scaffoldState: ScaffoldState,
    fabState: SignOutStatus,
    header: @Composable () -> Unit,
    floatingActionButton: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Both the floating button and fabHost read LocalFabState, so they must sit inside this
    // provider to share fabState.
    CompositionLocalProvider(LocalFabState provides fabState) {
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = FabComposables.snackbarHost,
            floatingActionButton = floatingActionButton,
        ) { contentPadding ->

            val scrollState: j_2 = f_2.b()
            // Display density is needed so the pixel height below can be divided into dp.
            val density = LocalContext.current.resources.displayMetrics.density

            // Toolbar max height converted from pixels to dp
            val collapsingMaxHeightDp = (scrollState.a.h() / density).dp

            // True only while scrollState.a() is neither 0 nor equal to minus a.h();
            // derivedStateOf limits recomposition to changes of that result.
            val hasRungePosition = remember {
                derivedStateOf {
                    scrollState.a() != 0 && -scrollState.a() != scrollState.a.h()
                }
            }

            val shadowModifier = Modifier
                .padding(contentPadding)
                .shadowComposed(hasRungePosition.value)

            f_2.a(
                modifier = shadowModifier,
                scrollState = scrollState,
                scrollStrategy = t_2.EnterAlwaysCollapsed,
                topBar = { header() },
            ) {
                ToolbarScaffoldWithPadding(collapsingMaxHeightDp, content)
            }

            fabHost(scrollState)
        }
    }
}

@Composable
fun fabHost(scrollState: j_2){
    val fabState = LocalFabState.current

    // Keyed on scrollState, so the effect restarts only when a different scroll state instance is
    // passed.
    LaunchedEffect(scrollState) {
        controlScrollStateEffect(scrollState, fabState)
    }
}
