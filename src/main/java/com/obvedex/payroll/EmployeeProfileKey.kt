/*
 * Navigation key wrapping a single Parcelable Destination. writeToParcel nests the Destination
 * inside this key's parcel. The Creator reads it back from the same position using this class's
 * class loader, then rebuilds the key.
 */
package com.obvedex.payroll

import android.os.Parcel
import android.os.Parcelable
import dev.enro.core.NavigationKey
import app.navigation.Destination

public data class EmployeeProfileKey(
    val employeeType: Destination,
) : NavigationKey {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The incoming flags are passed on unchanged, so the nested Destination is written under
        // the same flags as this key.
        out.writeParcelable(employeeType, flags)
    }

    public class Creator : Parcelable.Creator<EmployeeProfileKey> {
        public override fun createFromParcel(parcel: Parcel): EmployeeProfileKey {
            // The class loader of EmployeeProfileKey is used to resolve the concrete Destination
            // class. If the read returns null, the non-null assertion throws a
            // NullPointerException instead of producing a key with no destination.
            return EmployeeProfileKey(
                employeeType = parcel.readParcelable<Destination>(EmployeeProfileKey::class.java.classLoader)!!,
            )
        }

        public override fun newArray(size: Int): Array<EmployeeProfileKey?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<EmployeeProfileKey> = Creator()
    }
}
