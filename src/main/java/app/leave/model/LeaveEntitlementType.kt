/*
 * Parcelable id and name pair for a leave entitlement type, written and read as two strings in the
 * same order.
 */
package app.leave.model

import android.os.Parcel
import android.os.Parcelable

data class LeaveEntitlementType(val id: String, val name: String): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeaveEntitlementType> =
            object : Parcelable.Creator<LeaveEntitlementType> {
                // Arguments are positional, so the first string read is the id and the second is
                // the name; a null in either one throws at the non-null assertion.
                override fun createFromParcel(parcel: Parcel): LeaveEntitlementType {
                    return LeaveEntitlementType(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<LeaveEntitlementType?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
