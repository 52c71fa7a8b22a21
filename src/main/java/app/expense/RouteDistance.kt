/*
 * Text paired with an Int value, made Parcelable. The Parcel constructor must read the string and
 * then the Int, the same order writeToParcel writes them. If the string read back is null, the !!
 * throws instead of building a RouteDistance.
 */
package app.expense

import android.os.Parcel
import android.os.Parcelable

data class RouteDistance(val text: String, val value: Int) : Parcelable {

	constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt())

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {

			writeString(text)
			writeInt(value)
		}
	}

	override fun describeContents(): Int = 0

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<RouteDistance> =
			object : Parcelable.Creator<RouteDistance> {

				override fun createFromParcel(parcel: Parcel): RouteDistance = RouteDistance(parcel)

				override fun newArray(size: Int): Array<RouteDistance?> = arrayOfNulls(size)
			}
	}
}
