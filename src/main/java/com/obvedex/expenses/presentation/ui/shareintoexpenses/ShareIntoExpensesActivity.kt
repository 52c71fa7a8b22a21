/*
 * Handles files shared through a SEND intent. It keeps only image or PDF streams, reads their size
 * through the content resolver, and shows ShareIntoExpensesScreen inside a themed bottom-sheet
 * picker. The activity finishes when the screen reports that the file was saved.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.OpenableColumns
import androidx.activity.compose.setContent
import app.ui.BottomSheetPicker
import app.ui.theme.ThemeWithTypography
import app.preview.BaseActivity
import expense.ui2.SharedFileInfo

class ShareIntoExpensesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stays null unless a SEND intent carries an image or PDF stream whose query returns a
        // row with a size column; the screen then receives null.
        var sharedObject: SharedFileInfo? = null

        if (intent?.action == Intent.ACTION_SEND) {
            // Only images and PDFs can be shared into expenses
            if (intent.type?.let { it.startsWith("image/") || it.startsWith("application/pdf") } == true) {
                val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                if (uri != null) {
                    val cr: ContentResolver = contentResolver
                    cr.query(uri, null, null, null, null)?.use { cursor ->
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        // An empty cursor or a missing size column (index -1) leaves sharedObject
                        // null instead of throwing.
                        if (cursor.moveToFirst() && sizeIndex >= 0) {
                            sharedObject = SharedFileInfo(
                                size = cursor.getLong(sizeIndex),
                                path = uri.toString(),
                                isPdf = contentResolver.getType(uri) == "application/pdf"
                            )
                        }
                    }
                }
            }
        }

        setContent {
            ThemeWithTypography {
                BottomSheetPicker {
                    ShareIntoExpensesScreen(
                        fileInfo = sharedObject,
                        onSaved = { this@ShareIntoExpensesActivity.finish() }
                    )
                }
            }
        }
    }
}
