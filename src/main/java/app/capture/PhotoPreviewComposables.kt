/*
 * Builds the photo preview's top app bar by passing the title text and the back button into
 * XuiTopAppBar as slot lambdas, plus the label for the use-photo action.
 */
package app.capture

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.camera.ui.BackButton
import androidx.compose.material.AppBarDefaults
import app.ui.XuiTopAppBar
import com.obvedex.payday.R

// ——— Photo preview ———

object PhotoPreviewComposables {
    val ReceiptPreviewTitleContent: @Composable () -> Unit =
        { Text(stringResource(R.string.exp_receipt_preview_title)) }

    val PreviewContentBody: @Composable () -> Unit = {
        BackButton()
    }

    /**
     * The bar's title and navigation icon are read when this lambda runs, and its elevation is the
     * standard top app bar value.
     */
    val PreviewIconContent: @Composable () -> Unit = {
        XuiTopAppBar(
            title = ReceiptPreviewTitleContent,
            navigationIcon = PreviewContentBody,
            elevation = AppBarDefaults.TopAppBarElevation,
        )
    }

    val UsePhotoLabelContent: @Composable () -> Unit =
        { Text(stringResource(R.string.exp_use_this_photo_label)) }
}
