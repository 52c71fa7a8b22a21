/*
 * Parcelable slice of a leave request: a calendar sequence number, its duration and a text
 * description, written in that order and read back in the same order.
 */
package app.leave.model

import android.os.Parcel
import android.os.Parcelable
import java.time.Duration

data class LeavePeriod(
    val calendarSequenceNumber: Int,
    val leaveDuration: Duration,
    val periodDescription: String
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(calendarSequenceNumber)
        // Duration is Serializable, so it goes through writeSerializable, and createFromParcel
        // casts the result back to Duration.
        out.writeSerializable(leaveDuration)
        out.writeString(periodDescription)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeavePeriod> = object : Parcelable.Creator<LeavePeriod> {

            override fun createFromParcel(parcel: Parcel): LeavePeriod {
                return LeavePeriod (
                    parcel.readInt(),
                    parcel.readSerializable() as Duration,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LeavePeriod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
