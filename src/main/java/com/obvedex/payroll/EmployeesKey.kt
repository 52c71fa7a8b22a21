/*
 * Navigation key with no fields. Its parcel form is one int marker, written by writeToParcel and
 * read and discarded by the Creator, which returns a fresh instance.
 */
package com.obvedex.payroll

import android.os.Parcel
import android.os.Parcelable
import dev.enro.core.NavigationKey

public class EmployeesKey() : NavigationKey {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The value 1 carries no state; it only gives the parcel one int for the Creator to
        // consume.
        out.writeInt(1)
    }

    public class Creator : Parcelable.Creator<EmployeesKey> {
        public override fun createFromParcel(parcel: Parcel): EmployeesKey {
            // The marker is read even though it is ignored, so the parcel position moves past
            // exactly what writeToParcel wrote.
            parcel.readInt()
            return EmployeesKey()
        }

        public override fun newArray(size: Int): Array<EmployeesKey?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<EmployeesKey> = Creator()
    }
}
