/*
 * Represents a position either as a latitude/longitude pair or as one shared "unknown" marker,
 * each with its own Parcelable CREATOR. Each subclass's write and read steps must consume the same
 * fields in the same order.
 */
package app.place

import android.os.Parcel
import android.os.Parcelable

sealed class Coordinates : android.os.Parcelable {
    data class Value(val latitude: Double, val longitude: Double) : Coordinates() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: android.os.Parcel, flags: Int) {
            out.writeDouble(latitude)
            out.writeDouble(longitude)
        }

        companion object {
            @JvmField
            val CREATOR: android.os.Parcelable.Creator<Value> = LatLngCreator()
        }

        class LatLngCreator : android.os.Parcelable.Creator<Value> {
            override fun createFromParcel(parcel: android.os.Parcel): Value {
                // Kotlin evaluates arguments left to right, so the first readDouble fills
                // latitude, matching the write order above.
                return Value(parcel.readDouble(), parcel.readDouble())
            }

            override fun newArray(size: Int): Array<Value?> = arrayOfNulls(size)
        }
    }

    class UnknownCoordinates private constructor() : Coordinates() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The read side consumes exactly this one int, which keeps the parcel position aligned
            // for whatever follows.
            out.writeInt(1)
        }

        class UnknownCoordinatesCreator : Parcelable.Creator<UnknownCoordinates> {
            override fun createFromParcel(parcel: Parcel): UnknownCoordinates {
                parcel.readInt()
                // The int is discarded and the shared instance is returned, so an unparcelled
                // unknown is the same object as UNKNOWN and compares equal by identity.
                return UnknownCoordinates.UNKNOWN
            }

            override fun newArray(size: Int): Array<UnknownCoordinates?> {
                return Array<UnknownCoordinates?>(size, { null })
            }
        }

        companion object {
            val UNKNOWN: UnknownCoordinates = UnknownCoordinates()

            @JvmField
            val CREATOR: Parcelable.Creator<UnknownCoordinates> = UnknownCoordinatesCreator()
        }
    }
}
