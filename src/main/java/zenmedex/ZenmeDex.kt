/*
 * Parcelable org session holding id, short code and name. writeToParcel writes the three strings
 * in order and CREATOR reads them back in that same order, so both must change together.
 */
package zenmedex

import android.os.Parcel
import android.os.Parcelable

data class ZenmeDex(
    val orgId: String,
    val shortCode: String,
    val name: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orgId)
        out.writeString(shortCode)
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZenmeDex> {
        override fun createFromParcel(parcel: Parcel): ZenmeDex {
            // Each read asserts non-null, so reading a null string throws instead of building a
            // session.
            return ZenmeDex(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ZenmeDex?> {
            return arrayOfNulls(size)
        }
    }

}
