/*
 * Suspending lookups from a file id to a File; the cache-only lookup may return null.
 */
package app.files

import java.io.File

interface FileFetcher {
  suspend fun fetchFile(fileId: String): File

  suspend fun fetchFileFromCache(fileId: String): File?
}
