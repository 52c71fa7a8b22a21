/*
 * Acts as a no-argument function that yields the application's DataStore file for recent places.
 */
package app.places3

import android.app.Application
import java.io.File
import androidx.datastore.dataStoreFile

class RecentPlacesFileProvider(private val application: Application) : () -> File {
    override fun invoke(): File =
        application.dataStoreFile("recent_places.pb")
}
