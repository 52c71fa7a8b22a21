/*
 * Empty navigation key. Its parcel form is a single constant int, written by writeToParcel and
 * skipped by the Creator, which builds a new key from nothing.
 */
package com.obvedex.payroll

import android.os.Parcel
import android.os.Parcelable
import dev.enro.core.NavigationKey

public class LeavesKey() : NavigationKey {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The value 1 is a placeholder, not state; the Creator reads one int and throws it away.
        out.writeInt(1)
    }

    public class Creator : Parcelable.Creator<LeavesKey> {
        public override fun createFromParcel(parcel: Parcel): LeavesKey {
            // The marker is consumed to keep the parcel position in step with writeToParcel; the
            // value itself is never checked.
            parcel.readInt()
            return LeavesKey()
        }

        public override fun newArray(size: Int): Array<LeavesKey?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<LeavesKey> = Creator()
    }
}
