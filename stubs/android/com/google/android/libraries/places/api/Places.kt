// Stand-in for the Places SDK (com.google.android.libraries.places), whose client asks Google's
// servers. The stand-in's client answers searches and place details from a small places file
// (places.json beside this folder, or the file named by the system property payday.placesData):
// a search matches the query against each place's name and address; details give its coordinates.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient
import java.io.File

object Places {
    private var apiKey: String? = null

    @JvmStatic
    fun isInitialized(): Boolean = apiKey != null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        return PlacesClient.StandIn(placesFile())
    }

    private fun placesFile(): File {
        System.getProperty("payday.placesData")?.let { return File(it) }
        var dir: File? = File(System.getProperty("user.dir")).absoluteFile
        while (dir != null) {
            val candidate = File(dir, "stubs/android/com/google/android/libraries/places/places.json")
            if (candidate.isFile) return candidate
            dir = dir.parentFile
        }
        error("places.json not found; pass -Dpayday.placesData=<path>")
    }
}
