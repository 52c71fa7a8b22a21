package app.places3

import android.app.Application
import java.io.File
import storage.FileLocations

/**
 * Gives the recent places file, resolving its path again on every call.
 */
class RecentPlacesFileProvider(private val application: Application) : () -> File {
    override fun invoke(): File =
        FileLocations.resolveFile(application, "recent_places.pb")
}
