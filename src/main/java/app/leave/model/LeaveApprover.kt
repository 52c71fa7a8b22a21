/*
 * Approver record that can travel through an Android Parcel; writeToParcel and CREATOR must stay
 * in step, reading fields back in exactly the order they are written.
 */
package app.leave.model

import android.os.Parcel
import android.os.Parcelable

data class LeaveApprover(
    val id: String,
    val givenName: String,
    val familyName: String,
    val selfApprover: Boolean
): Parcelable {

    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(givenName)
        out.writeString(familyName)
        // The flag goes into the Parcel as an int, 1 for true and 0 for false; createFromParcel
        // maps any nonzero value back to true.
        out.writeInt(if (selfApprover) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeaveApprover> = object : Parcelable.Creator<LeaveApprover> {

            override fun createFromParcel(parcel: Parcel): LeaveApprover =
                LeaveApprover(
                    id = parcel.readString()!!,
                    givenName = parcel.readString()!!,
                    familyName = parcel.readString()!!,
                    selfApprover = parcel.readInt() != 0,
                )

            override fun newArray(size: Int): Array<LeaveApprover?> = arrayOfNulls(size)
        }
    }
}
