/*
 * Navigation key that asks for an Array of String as its result. The key itself has no fields, so
 * its parcel form is one marker int, which the Creator reads and discards before returning a fresh
 * key.
 */
package com.obvedex.payroll

import android.os.Parcel
import android.os.Parcelable
import dev.enro.core.NavigationKey

/**
 * WithResult fixes the result type handed back through this key to Array<String>.
 */
public class PickTimesheetApproversKey() : NavigationKey.WithResult<Array<String>> {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The constant 1 is a placeholder; it must stay a single int to match the one read in
        // createFromParcel.
        out.writeInt(1)
    }

    public class Creator : Parcelable.Creator<PickTimesheetApproversKey> {
        public override fun createFromParcel(parcel: Parcel): PickTimesheetApproversKey {
            // The value is ignored, but reading it keeps the parcel position aligned with what
            // writeToParcel wrote.
            parcel.readInt()
            return PickTimesheetApproversKey()
        }

        public override fun newArray(size: Int): Array<PickTimesheetApproversKey?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PickTimesheetApproversKey> = Creator()
    }
}
