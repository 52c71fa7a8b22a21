/*
 * Composable lambda object that renders RequestLockRoute for the held view model wherever a
 * no-argument composable is expected.
 */
package app.lock.state

import androidx.compose.runtime.Composable
import com.obvedex.identity.ui.internal.RequestLockRoute
import com.obvedex.identity.ui.internal.RequestLockViewModel

internal class ScreenContentRecomposer(private val viewModel: RequestLockViewModel) : @Composable() () -> Unit {
    @Composable
    override fun invoke() = RequestLockRoute(viewModel)
}
