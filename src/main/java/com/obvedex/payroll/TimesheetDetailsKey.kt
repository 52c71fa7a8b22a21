/*
 * Navigation key that names a timesheet by id and says whether it is opened as an approver. It
 * expects a TimesheetEvent as its result. writeToParcel writes the string and then the flag, and
 * the Creator reads them back in that exact order.
 */
package com.obvedex.payroll

import android.os.Parcel
import android.os.Parcelable
import dev.enro.core.NavigationKey
import timesheets.domain.TimesheetEvent

public data class TimesheetDetailsKey(
    val timesheetId: String,
    val asApprover: Boolean,
) : NavigationKey.WithResult<TimesheetEvent> {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The id is written first; swapping the order here or in createFromParcel would read the
        // flag's int as the string.
        out.writeString(timesheetId)
        // Parcel has no boolean write here, so the flag is stored as an int: true becomes 1 and
        // false becomes 0.
        out.writeInt(if (asApprover) 1 else 0)
    }

    public class Creator : Parcelable.Creator<TimesheetDetailsKey> {
        public override fun createFromParcel(parcel: Parcel): TimesheetDetailsKey {
            return TimesheetDetailsKey(
                timesheetId = parcel.readString()!!,
                asApprover = parcel.readInt() != 0,
            )
        }

        public override fun newArray(size: Int): Array<TimesheetDetailsKey?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TimesheetDetailsKey> = Creator()
    }
}
