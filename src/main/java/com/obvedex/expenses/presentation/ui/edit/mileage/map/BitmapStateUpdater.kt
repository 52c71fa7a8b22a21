/*
 * Writes any delivered bitmap, even null, into the shared state only if the construction-time
 * capture state is PREPARING.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

internal class BitmapStateUpdater(
    private val bitmapState: MutableState<Bitmap?>,
    private val mapState: CaptureState,
) : (Bitmap?) -> Unit by({
    if (mapState == CaptureState.PREPARING) {
        bitmapState.value = it
    }
}
)
