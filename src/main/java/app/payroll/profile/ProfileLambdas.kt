/*
 * Keeps the profile screen's slot contents as singleton lambdas, most of them one resource string
 * read at composition, so screens pass identical instances on every recomposition.
 * ProfileScreenContent and ScrolledTopBar pick these up by reference.
 */
package app.payroll.profile

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.animation.CatAnimation
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R

internal object ProfileLambdas {
    val titleContent: @Composable () -> Unit = {
        Text(stringResource(R.string.prf_profile_title))
    }
    /**
     * The dispatcher owner is captured when the button composes. If no owner is provided, the safe
     * calls turn a click into a no-op.
     */
    val backButtonContent: @Composable () -> Unit = {
        val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current
        ImageVectorIconButton(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.x4e_xui_back_button_content_description),
            onClick = { onBackPressedDispatcher?.onBackPressedDispatcher?.onBackPressed() },
        )
    }
    /**
     * ProfileScreenContent passes this animation as the error widget's image.
     */
    val progressContent: @Composable () -> Unit = {
        CatAnimation()
    }
    val genericErrorContent: @Composable () -> Unit = {
        Text(stringResource(R.string.prf_generic_error_title))
    }
    val noAccessContent: @Composable () -> Unit = {
        Text(stringResource(R.string.prf_no_access_message))
    }
    val employmentHeaderContent: @Composable () -> Unit = {
        Text(stringResource(R.string.prf_employment_details_header))
    }
    val basicInfoHeaderContent: @Composable () -> Unit = {
        Text(stringResource(R.string.prf_basic_information_header))
    }
}
