/*
 * A navigation key with no fields, made parcelable by hand: writeToParcel writes one int and
 * createFromParcel reads and discards it, so each restored key is identical.
 */
package com.obvedex.devopt

import android.os.Parcel
import android.os.Parcelable
import dev.enro.core.NavigationKey

class DeveloperOptionsKey() : NavigationKey {

    companion object CREATOR : Parcelable.Creator<DeveloperOptionsKey> {

        override fun createFromParcel(parcel: Parcel): DeveloperOptionsKey {
            // Consumes the int written by writeToParcel, keeping the parcel's read position
            // aligned.
            parcel.readInt()
            return DeveloperOptionsKey()
        }

        override fun newArray(size: Int): Array<DeveloperOptionsKey?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
