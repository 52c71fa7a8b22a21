package app.camera.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.obvedex.payday.R

import app.ui.ImageVectorIconButton

@Composable
fun BackButton(){
    // No dispatcher owner may be provided; then the ?. chain makes the click a no-op.
    val backHandler = LocalOnBackPressedDispatcherOwner.current
    ImageVectorIconButton(
        icon = l1.b_2.a(),
        contentDescription = stringResource(R.string.content_description_back_button),
        onClick = { backHandler?.onBackPressedDispatcher?.c() }
    )
}
