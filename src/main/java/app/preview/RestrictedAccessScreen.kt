/*
 * Hosts the restricted-access screen. It gets the view model, collects its state flow, starts a
 * load once on entry, and inside a Scaffold picks a body by the current AsyncState.
 */
package app.preview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.async.getOrThrow
import app.async.isSuccess
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import com.obvedex.expenses.presentation.ui.restrictedaccess.RestrictedAccessViewModel
import com.obvedex.payday.R

/**
 * The restricted access screen, which loads its state through [RestrictedAccessViewModel].
 */
@Composable
internal fun screen(onSubscribeClick: () -> Unit, onCloseClick: () -> Unit) {
    val viewModel = viewModel<RestrictedAccessViewModel>()
    val asyncState = viewModel.stateFlow.collectAsState()

    // Because the key is constant, load runs only when the effect first enters composition and not
    // on every recomposition. The returned disposable does nothing when the effect leaves.
    DisposableEffect(true) {
        viewModel.load()

        NoOpDisposable()
    }

    Scaffold(
        topBar = ListItemPreview
    ) {
        val state = asyncState.value

        // Each state check is a separate if, and each branch is padded by the Scaffold's inner
        // padding so the content clears the top bar.
        if (state.isSuccess()) {
            content(
                Modifier.padding(it),
                state.getOrThrow(),
                onSubscribeClick,
                onCloseClick
            )
        }

        if (state is AsyncState.Loading) {
            LoadingScreen(Modifier.padding(it).fillMaxSize())
        }

        // On error, retry reruns the same load call that was made on entry.
        if (state is AsyncState.Error) {
            LoadFailureWidget(
                modifier = Modifier.padding(it).fillMaxSize(),
                title = stringResource(R.string.x4e_xui_general_error_title),
                onRetry = viewModel::load
            )
        }
    }
}
