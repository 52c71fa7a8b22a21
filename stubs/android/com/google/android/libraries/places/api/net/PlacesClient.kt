// Stand-in for the Places SDK's client and requests (see api/Places.kt).
package com.google.android.libraries.places.api.net

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.LocationBias
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>, val sessionToken: AutocompleteSessionToken?) {
    class Builder internal constructor(private val placeId: String, private val placeFields: List<Place.Field>) {
        private var sessionToken: AutocompleteSessionToken? = null
        fun setSessionToken(token: AutocompleteSessionToken?): Builder = apply { sessionToken = token }
        fun build(): FetchPlaceRequest = FetchPlaceRequest(placeId, placeFields, sessionToken)
    }

    companion object {
        @JvmStatic
        fun builder(placeId: String, placeFields: List<Place.Field>): Builder = Builder(placeId, placeFields)
    }
}

class FetchPlaceResponse(val place: Place)

class FindAutocompletePredictionsRequest private constructor(val query: String?, val locationBias: LocationBias?, val sessionToken: AutocompleteSessionToken?) {
    class Builder internal constructor() {
        private var query: String? = null
        private var locationBias: LocationBias? = null
        private var sessionToken: AutocompleteSessionToken? = null
        fun setQuery(query: String?): Builder = apply { this.query = query }
        fun setLocationBias(bias: LocationBias?): Builder = apply { locationBias = bias }
        fun setSessionToken(token: AutocompleteSessionToken?): Builder = apply { sessionToken = token }
        fun build(): FindAutocompletePredictionsRequest = FindAutocompletePredictionsRequest(query, locationBias, sessionToken)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

interface PlacesClient {
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse>

    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>

    /** Answers from the places file, read on each call. */
    class StandIn internal constructor(private val file: File) : PlacesClient {
        private class Entry(val id: String, val name: String, val address: String, val latLng: LatLng)

        private fun entries(): List<Entry> =
            Json.parseToJsonElement(file.readText()).jsonObject.getValue("places").jsonArray.map { it.jsonObject }.map {
                Entry(
                    it.getValue("id").jsonPrimitive.content,
                    it.getValue("name").jsonPrimitive.content,
                    it.getValue("address").jsonPrimitive.content,
                    LatLng(it.getValue("lat").jsonPrimitive.double, it.getValue("lng").jsonPrimitive.double),
                )
            }

        // Reads the places file afresh and completes at once, ignoring the session token. The SDK
        // asks Google's servers, completes later and bills the token's session.
        override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
            val entry = entries().firstOrNull { it.id == request.placeId }
                ?: return Tasks.forException(ApiException(Status(NOT_FOUND, "NOT_FOUND: no place ${request.placeId}")))
            val fields = request.placeFields
            return Tasks.forResult(
                FetchPlaceResponse(
                    Place(
                        entry.id.takeIf { Place.Field.ID in fields },
                        entry.name.takeIf { Place.Field.NAME in fields },
                        entry.address.takeIf { Place.Field.ADDRESS in fields },
                        entry.latLng.takeIf { Place.Field.LAT_LNG in fields },
                    )
                )
            )
        }

        /**
         * Places whose name or address holds every word of the query (ignoring case); places
         * inside the bias's bounds first. A blank query finds nothing.
         */
        override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
            val query = request.query.orEmpty().trim()
            val words = query.split(Regex("\\s+")).filter { it.isNotEmpty() }
            val bias = request.locationBias as? RectangularBounds
            // A RectangularBounds bias only moves places inside it to the front, and the stable
            // sort keeps file order otherwise. The SDK ranks results itself and also takes other
            // kinds of bias.
            val found = if (words.isEmpty()) emptyList() else entries()
                .filter { e -> words.all { w -> e.name.contains(w, true) || e.address.contains(w, true) } }
                .sortedBy { e -> if (bias?.contains(e.latLng) == true) 0 else 1 }
            return Tasks.forResult(FindAutocompletePredictionsResponse(found.map { AutocompletePrediction(it.id, it.name, it.address, query) }))
        }
    }

    companion object {
        /** PlacesStatusCodes.NOT_FOUND. */
        const val NOT_FOUND = 9011
    }
}
