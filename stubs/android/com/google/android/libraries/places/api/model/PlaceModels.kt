// Stand-in for the Places SDK's model classes (see api/Places.kt).
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng
import java.util.UUID

class AutocompleteSessionToken private constructor(private val id: String) {
    override fun toString(): String = id

    companion object {
        @JvmStatic
        fun newInstance(): AutocompleteSessionToken = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}

interface LocationBias

class RectangularBounds private constructor(val southwest: LatLng, val northeast: LatLng) : LocationBias {
    fun contains(point: LatLng): Boolean =
        point.latitude in southwest.latitude..northeast.latitude && point.longitude in southwest.longitude..northeast.longitude

    companion object {
        @JvmStatic
        fun newInstance(southwest: LatLng, northeast: LatLng): RectangularBounds = RectangularBounds(southwest, northeast)
    }
}

class Place(val id: String?, val name: String?, val address: String?, val latLng: LatLng?) {
    enum class Field { ID, NAME, ADDRESS, LAT_LNG }
}

/** One search result; the parts of its texts that match the query carry the caller's style. */
class AutocompletePrediction(
    val placeId: String,
    private val primaryText: String,
    private val secondaryText: String,
    private val query: String,
) {
    fun getPrimaryText(style: CharacterStyle?): SpannableString = styled(primaryText, style)

    fun getSecondaryText(style: CharacterStyle?): SpannableString = styled(secondaryText, style)

    fun getFullText(style: CharacterStyle?): SpannableString = styled("$primaryText, $secondaryText", style)

    private fun styled(text: String, style: CharacterStyle?): SpannableString = SpannableString(text).apply {
        // Only the first place where the whole query occurs (ignoring case) is styled. The SDK
        // styles each matched substring it reports, so a query whose words match apart gets no
        // style here.
        val start = text.indexOf(query, ignoreCase = true)
        if (style != null && query.isNotEmpty() && start >= 0) {
            setSpan(CharacterStyle.wrap(style), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
