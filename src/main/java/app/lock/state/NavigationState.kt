/*
 * Navigation outcomes that are both AuthResult values and Parcelable. Dismissed writes one marker
 * int and, on reading, discards it and returns the same object.
 */
package app.lock.state

import android.os.Parcel
import android.os.Parcelable
import identity.AuthResult

sealed class NavigationState: AuthResult, Parcelable {
    object Dismissed : NavigationState(), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<Dismissed> = object : Parcelable.Creator<Dismissed> {
            override fun createFromParcel(Parcel: Parcel): Dismissed {
                // The marker written in writeToParcel has to be consumed so that later reads from
                // the same parcel stay aligned.
                Parcel.readInt()
                return Dismissed
            }

            override fun newArray(size: Int): Array<Dismissed?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
