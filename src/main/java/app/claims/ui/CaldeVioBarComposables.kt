package app.claims.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

/** The label filter's button text. */
internal val CaldeVioButtonContent: @Composable () -> Unit = {
    Text(stringResource(R.string.exp_filter_by_label_button))
}

/** The claims header's title. */
internal val CaldeVioHeaderTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.exp_claims_header_title))
}
