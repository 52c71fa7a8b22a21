/*
 * Chooses the string resource naming an action in progress; the exhaustive when forces any new
 * ActionType to get a label here.
 */
package app.action

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

@Composable
internal fun actionLabel(type: ActionType): String{
    return when(type){
        ActionType.Approve -> stringResource(R.string.approving)
        ActionType.Delete -> stringResource(R.string.deleting)
    }
}
