/*
 * Content slot that receives padding values and renders RequestLock with the current LockedState.
 * Its three buttons are wired to handler objects that post updates to the same view model.
 */
package app.lock.state

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.obvedex.identity.ui.internal.RequestLock
import com.obvedex.identity.ui.internal.RequestLockViewModel

internal class ScreenContent(
    private val viewModel: RequestLockViewModel,
    private val uiState: State<LockedState>
) : @Composable() (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) = RequestLock(
        modifier = Modifier.padding(paddingValues).fillMaxSize(),
        state = uiState.value,
        onTryAgainClicked = TryAgainClickHandler(viewModel),
        onUnlockWithPasswordClicked = RequestPasswordLoginHandler(viewModel),
        onForgetUserClicked = ForgetUserHandler(viewModel)
    )
}
