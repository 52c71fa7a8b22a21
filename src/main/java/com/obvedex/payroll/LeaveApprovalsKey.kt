/*
 * Field-less navigation key. It writes one marker int to its parcel, and its Creator discards that
 * int and returns a new empty key. Only the key's type carries meaning.
 */
package com.obvedex.payroll

import android.os.Parcel
import android.os.Parcelable
import dev.enro.core.NavigationKey

public class LeaveApprovalsKey() : NavigationKey {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The marker int is a fixed value, not state; it must match the single read in
        // createFromParcel.
        out.writeInt(1)
    }

    public class Creator : Parcelable.Creator<LeaveApprovalsKey> {
        public override fun createFromParcel(parcel: Parcel): LeaveApprovalsKey {
            // The result is ignored, but the read is still needed to advance past the marker that
            // writeToParcel wrote.
            parcel.readInt()
            return LeaveApprovalsKey()
        }

        public override fun newArray(size: Int): Array<LeaveApprovalsKey?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<LeaveApprovalsKey> = Creator()
    }
}
