/*
 * Navigation key that holds no data. Its parcel form is one fixed int written by writeToParcel.
 * The Creator reads that int, ignores it, and returns a new key through the static CREATOR field.
 */
package com.obvedex.payroll

import android.os.Parcel
import android.os.Parcelable
import dev.enro.core.NavigationKey

public class TimesheetRecordingOptionsKey() : NavigationKey {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The value 1 is a marker with no meaning; exactly one int must be written to match the
        // single read below.
        out.writeInt(1)
    }

    public class Creator : Parcelable.Creator<TimesheetRecordingOptionsKey> {
        public override fun createFromParcel(parcel: Parcel): TimesheetRecordingOptionsKey {
            // The int is discarded, but the read is kept so the parcel position matches what
            // writeToParcel wrote.
            parcel.readInt()
            return TimesheetRecordingOptionsKey()
        }

        public override fun newArray(size: Int): Array<TimesheetRecordingOptionsKey?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TimesheetRecordingOptionsKey> = Creator()
    }
}
