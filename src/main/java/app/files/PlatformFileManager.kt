package app.files

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies a file another app shares (a content or file URI) into the app's cache, under the name
 * the sharing app gives it, so that it can be shown and uploaded.
 */
class PlatformFileManager(private val context: Context) : FileFetcher {

  override suspend fun fetchFile(fileId: String): File = withContext(Dispatchers.IO) {
    val uri = Uri.parse(fileId)
    val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
      ?.use { if (it.moveToFirst()) it.getString(0) else null }
      ?: uri.lastPathSegment ?: "shared"
    val dir = File(context.cacheDir, "shared").apply { mkdirs() }
    val file = File(dir, File(name).name)
    context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    file
  }

  override suspend fun fetchFileFromCache(fileId: String): File? = runCatching { fetchFile(fileId) }.getOrNull()
}
