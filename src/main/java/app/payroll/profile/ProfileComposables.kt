/*
 * Holds composable lambdas as values of a singleton object, so callers pass the same instances as
 * slots on every recomposition. The header lays out an illustration and a TitledText in a
 * vertically centred row. The TitledText gets the empty lambda as its title and the edit-notes
 * text as its description.
 */
package app.payroll.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.TitledText
import com.obvedex.payday.R

internal object ProfileComposables {
    val headerContent: @Composable () -> Unit = {
        Row(
            Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content description is null, so accessibility services treat the illustration as
            // decorative.
            Image(
                painterResource(R.drawable.img_lady_desktop),
                null,
                Modifier.padding(start = 32.dp),
            )
            TitledText(
                title = emptyContent,
                description = editNotesText,
            )
        }
    }
    /**
     * Empty slot for TitledText's title, so only the description shows.
     */
    val emptyContent: @Composable () -> Unit = {}
    val editNotesText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.prf_edit_profile_notes),
            color = colorResource(R.color.neutralsGrey3),
        )
    }
}
