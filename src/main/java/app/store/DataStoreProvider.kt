/*
 * Returns the file named by the holder inside the app's DataStore directory, resolved on each
 * call.
 */
package app.store

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

class DataStoreProvider(
    val context: Context,
    val holder: DataStoreHolder<Any>,
) : () -> File {
    override fun invoke(): File {
        return context.dataStoreFile(holder.fileName)
    }
}
