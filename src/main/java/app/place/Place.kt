/*
 * Bundles an id, two labels and a Coordinates value into a Parcelable place. writeToParcel and
 * PlaceCreator must keep the same order: id, primary label, secondary label, coordinates.
 */
package app.place

data class Place(
    val id: String,
    val primaryLabel: CharSequence,
    val secondaryLabel: CharSequence,
    val coordinates: Coordinates
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(id)
        android.text.TextUtils.writeToParcel(primaryLabel, out, flags)
        android.text.TextUtils.writeToParcel(secondaryLabel, out, flags)
        // writeParcelable records the concrete subclass, so readParcelable with this class loader
        // finds the CREATOR of Value or UnknownCoordinates.
        out.writeParcelable(coordinates, flags)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<Place> = PlaceCreator()
    }

    class PlaceCreator : android.os.Parcelable.Creator<Place> {
        override fun createFromParcel(parcel: android.os.Parcel): Place {
            return Place(
                parcel.readString()!!,
                android.text.TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                android.text.TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readParcelable(Place::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<Place?> = arrayOfNulls(size)
    }
}
