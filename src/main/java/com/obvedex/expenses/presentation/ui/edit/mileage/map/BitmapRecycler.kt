package com.obvedex.expenses.presentation.ui.edit.mileage.map

import android.graphics.Bitmap
import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

/**
 * Recycles the held [Bitmap] and clears the holder when disposed.
 */
internal class BitmapRecycler(
    private val bitmapHolder: Ref.ObjectRef<Bitmap?>,
) : DisposableEffectResult {
    override fun dispose() {
        val bitmap = bitmapHolder.element
        if (bitmap != null) {
            bitmap.recycle()
        }
        // Cleared even when empty, so a later dispose sees null and never recycles twice.
        bitmapHolder.element = null
    }
}
