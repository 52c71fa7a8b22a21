/*
 * Composable done button for a top app bar row. On click, it reads itemsState.value at that moment
 * rather than at composition, maps each item to a LeavePeriod and passes the list to onDone.
 */
package leave.editor

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.leave.model.LeavePeriod
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R
import mapping.toLeavePeriod

class TopAppBarContent(
    private val onDone: (List<LeavePeriod>) -> Unit,
    private val itemsState: q1.s1_2<List<EditableLeavePeriod>>,
) {

    @Composable
    operator fun invoke(rowScope: y0.h2_2) {
        ImageVectorIconButton(
            image = l1.h_2.a(),
            contentDescription = stringResource(id = R.string.l_done_button_text),
            onClick = { onDone(itemsState.value.map { it.toLeavePeriod() }) }
        )
    }
}
