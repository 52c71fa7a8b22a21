/*
 * Builds the decline screen's top app bar from the shared title and back button, plus a Done
 * action that calls onSaveClick, using the default app bar elevation.
 */
package timesheet.decline

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton
import app.ui.XuiTopAppBar
import com.obvedex.payday.R
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done

@Composable
fun DeclineTopBar(
    onSaveClick: () -> Unit,
){
    val titleContent = DeclineTitles.titleContent
    val backButton = DeclineTitles.backButtonContent


    // Trailing action placed in the bar's RowScope; the Done icon wraps onSaveClick in a lambda
    // that invokes it on each click.
    val actionButton : @Composable RowScope.() -> Unit= {


        ImageVectorIconButton(
            imageVector = Icons.Default.Done,
            contentDescription =  stringResource(id = R.string.content_description_done_button),
            onClick = { onSaveClick() }
        )
    }
    XuiTopAppBar(
        title = titleContent,
        navigationIcon = backButton,
        actions = actionButton,
        elevation = AppBarDefaults.TopAppBarElevation,
    )
}
