/*
 * Map-style rectangle given by its northeast and southwest DirectionPoint corners, made
 * Parcelable. The Parcel constructor reads northeast first and then southwest, the same order
 * writeToParcel writes them, so swapping either order would swap the corners. The !! makes a null
 * corner throw.
 */
package app.expense

import android.os.Parcel
import android.os.Parcelable

data class Bounds(val northeast: DirectionPoint, val southwest: DirectionPoint) : Parcelable {

	constructor(parcel: Parcel) : this(
			parcel.readParcelable<DirectionPoint>(Bounds::class.java.classLoader)!!,
			parcel.readParcelable<DirectionPoint>(Bounds::class.java.classLoader)!!
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeParcelable(northeast, flags)
			writeParcelable(southwest, flags)
		}
	}

	override fun describeContents(): Int = 0

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<Bounds> = object : Parcelable.Creator<Bounds> {

			override fun createFromParcel(parcel: Parcel): Bounds = Bounds(parcel)

			override fun newArray(size: Int): Array<Bounds?> = arrayOfNulls(size)
		}
	}
}
