package employee.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

/**
 * Composables for the empty-state illustration shown in [EmptyEmployeesItemLambda].
 */
internal object NoEmployeesComposables {
    /** Decorative illustration for the no-employees empty state. */
    @Composable
    fun NoEmployeesImageContent() {
        // A null content description keeps screen readers from announcing the image; the title and
        // message carry the meaning.
        Image(
            painter = painterResource(R.drawable.pe_img_no_employees),
            contentDescription = null,
        )
    }

    /** Message shown below the empty-state title. */
    @Composable
    fun NoEmployeesMessageContent() {
        Text(text = stringResource(id = R.string.pe_no_employees_message))
    }
}
