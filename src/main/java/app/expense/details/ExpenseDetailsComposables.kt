/*
 * Holds reusable composable lambdas for the expense details top bar and a subtitle for optional
 * sections. topBarLambda places titleLambda and backIconLambda in an app bar with zero elevation,
 * so a caller can pass it as a single slot. As object properties, each lambda is one shared
 * instance.
 */
package app.expense.details

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton
import app.ui.XuiTopAppBar
import com.obvedex.payday.R

object ExpenseDetailsComposables {
    /**
     * Composable slot values for the expense details top bar.
     */
    val titleLambda = @Composable {
        Text(text = stringResource(id = R.string.exp_item_screen_title))
    }

    val backIconLambda = @Composable {
        // Read during composition, where CompositionLocals are available; it may be null, so the
        // click handler uses safe calls and does nothing without a dispatcher.
        val dispatcher = LocalOnBackPressedDispatcherOwner.current

        ImageVectorIconButton(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(id = R.string.content_description_back_button),
            onClick = {
                dispatcher?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    val topBarLambda = @Composable {
        XuiTopAppBar(
            title = titleLambda,
            navigationIcon = backIconLambda,
            elevation = 0.dp
        )
    }

    /**
     * Typed with a RowScope receiver so it fits row-based slots; it shows a fixed optional label.
     */
    val subtitleLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.exp_optional_subtitle))
    }
}
