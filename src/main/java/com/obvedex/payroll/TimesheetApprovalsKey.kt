/*
 * Stateless navigation key. writeToParcel emits one constant int as its entire parcel content. The
 * Creator consumes that int and returns a brand-new key, so two restored keys are separate
 * instances.
 */
package com.obvedex.payroll

import android.os.Parcel
import android.os.Parcelable
import dev.enro.core.NavigationKey

public class TimesheetApprovalsKey() : NavigationKey {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The constant int carries nothing; it is written only so createFromParcel has exactly one
        // value to read.
        out.writeInt(1)
    }

    public class Creator : Parcelable.Creator<TimesheetApprovalsKey> {
        public override fun createFromParcel(parcel: Parcel): TimesheetApprovalsKey {
            // Reading and discarding the int keeps this Creator consistent with the single value
            // writeToParcel wrote.
            parcel.readInt()
            return TimesheetApprovalsKey()
        }

        public override fun newArray(size: Int): Array<TimesheetApprovalsKey?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TimesheetApprovalsKey> = Creator()
    }
}
