/*
 * Holds the composable lambdas that a claim list supplies for its snackbar, loading, failure,
 * footer and empty states. As vals on an object, each lambda is created once and shared by every
 * caller. Some lambdas use others, so their order in the object matters.
 */
package app.expenses3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.approvals.ApprovalsPreview
import app.approvals.ApprovalsScreen
import com.obvedex.payday.R
import app.ui.DataScreen
import app.ui.LoadingIndicator
import app.ui.LoadingScreen
import app.theme.LocalContentPadding

object ExpenseListComposables {
    val snackbarHostComposable: @Composable
    (SnackbarData) -> Unit =
        { data ->
            DataScreen(data)
        }

    /**
     * snackbarHostComposable must be declared above this one, because object properties are
     * initialised top to bottom and a later one would still be null here.
     */
    val snackbarComposable: @Composable
    (SnackbarHostState) -> Unit =
        { snackbarHostState ->
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = snackbarHostComposable,
            )
        }

    /**
     * The LazyItemScope receiver lets this spinner be placed as an item at the end of a lazy list.
     */
    val footerItemComposable: @Composable
    LazyItemScope.() -> Unit =
        {
            LoadingIndicator()
        }

    val loadFailedComposable: @Composable
    () -> Unit =
        {
            Text(
                text = stringResource(
                    R.string.la_load_failed_expenses,
                ),
            )
        }

    /**
     * fillParentMaxWidth is only available in LazyItemScope, so this lambda works only as a lazy
     * list item. The "loading" tag lets tests find it.
     */
    val loadingComposable: @Composable
    LazyItemScope.() -> Unit =
        {
            LoadingScreen(
                modifier = Modifier
                    .fillParentMaxWidth()
                    .padding(LocalContentPadding.current)
                    .testTag("loading"),
            )
        }

    /**
     * The empty state is defined before emptyStateItemComposable, which passes it as content and
     * would otherwise read it before it is set.
     */
    val emptyStateComposable: @Composable
    () -> Unit =
        {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                ApprovalsPreview(
                    modifier = Modifier.testTag(
                        "Team Expenses empty state",
                    ),
                )
            }
        }

    val emptyStateItemComposable: @Composable
    LazyItemScope.() -> Unit =
        {
            ApprovalsScreen(
                content = emptyStateComposable,
            )
        }
}
