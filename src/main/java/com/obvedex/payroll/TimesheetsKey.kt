/*
 * Navigation key carrying one flag, asApprover, which defaults to false. writeToParcel encodes the
 * flag as a single int. The Creator decodes that int back into the flag, and it is exposed through
 * CREATOR.
 */
package com.obvedex.payroll

import android.os.Parcel
import android.os.Parcelable
import dev.enro.core.NavigationKey

public class TimesheetsKey(
    val asApprover: Boolean = false,
) : NavigationKey {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The boolean is stored as 1 for true and 0 for false, since only an int is written.
        out.writeInt(if (asApprover) 1 else 0)
    }

    public class Creator : Parcelable.Creator<TimesheetsKey> {
        public override fun createFromParcel(parcel: Parcel): TimesheetsKey {
            return TimesheetsKey(
                asApprover = parcel.readInt() != 0,
            )
        }

        public override fun newArray(size: Int): Array<TimesheetsKey?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TimesheetsKey> = Creator()
    }
}
