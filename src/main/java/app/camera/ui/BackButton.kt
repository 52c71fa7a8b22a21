/*
 * An icon button with a back arrow that hands each tap to the back-press dispatcher, so it acts
 * like the system back action.
 */
package app.camera.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.obvedex.payday.R

import app.ui.ImageVectorIconButton

@Composable
fun BackButton(){
    // The owner can be null when no dispatcher owner is provided. The safe calls in onClick then
    // turn a tap into a no-op.
    val backHandler = LocalOnBackPressedDispatcherOwner.current
    ImageVectorIconButton(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.content_description_back_button),
        onClick = { backHandler?.onBackPressedDispatcher?.onBackPressed() }
    )
}
