/*
 * Parcelable leave balance whose optional amount is preceded by a presence marker, so the reader
 * knows whether a float follows.
 */
package app.leave.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Leave balance represents the balance of one of an employee's leave types.
 *
 * @param currentBalance A number expressed in [typeOfUnits]
 * @param typeOfUnits The unit associated with the [currentBalance]
 */
data class LeaveBalance(
    val id: String,
    val name: String,
    val currentBalance: Float?,
    val typeOfUnits: String?
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // A null balance is written as a single 0 int with no float after it, and a present one as
        // 1 then the float, so 7.5 is written as 1, 7.5.
        if (currentBalance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(currentBalance)
        }
        // typeOfUnits may be null, and writeString and readString carry null through.
        out.writeString(typeOfUnits)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeaveBalance> = object : Parcelable.Creator<LeaveBalance> {
            override fun createFromParcel(parcel: Parcel): LeaveBalance {
                return LeaveBalance(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    currentBalance = when (parcel.readInt()) {
                        // This mirrors writeToParcel: a 0 marker means no float was written, so
                        // reading one here would consume the bytes of typeOfUnits.
                        0 -> null
                        else -> parcel.readFloat()
                    },
                    typeOfUnits = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LeaveBalance?> = arrayOfNulls(size)
        }
    }
}
