package app.ui

import e2.r_2
import java.io.File

class FileContentLambda(
    val file: File,
    val page: Int,
    val changed: Int
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, flags: Int) {
        // The captured changed value gets its lowest bit set; incoming flags are ignored.
        PdfPageBox(file = file, page = page, composer, r_2.C(changed or 1))
    }
}
