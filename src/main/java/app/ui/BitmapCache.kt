/*
 * Caps the cache by total bitmap kilobytes, so maxSize counts kilobytes, not entries.
 */
package app.ui

import android.graphics.Bitmap
import androidx.collection.LruCache

class BitmapCache(maxSize: Int) : LruCache<Int, Bitmap>(maxSize) {
    override fun sizeOf(key: Int, value: Bitmap): Int {
        return value.byteCount / 1024
    }
}
