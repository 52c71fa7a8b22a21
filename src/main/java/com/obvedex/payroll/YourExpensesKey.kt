/*
 * Navigation key without fields. Parceling writes one constant int, and the Creator reads past
 * that int to create a new key. The type of the key is the only information it carries.
 */
package com.obvedex.payroll

import android.os.Parcel
import android.os.Parcelable
import dev.enro.core.NavigationKey

public class YourExpensesKey() : NavigationKey {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The written 1 is a placeholder, not data; createFromParcel expects exactly one int.
        out.writeInt(1)
    }

    public class Creator : Parcelable.Creator<YourExpensesKey> {
        public override fun createFromParcel(parcel: Parcel): YourExpensesKey {
            // The value is dropped after reading, and the read itself keeps the parcel cursor in
            // step with the single write.
            parcel.readInt()
            return YourExpensesKey()
        }

        public override fun newArray(size: Int): Array<YourExpensesKey?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<YourExpensesKey> = Creator()
    }
}
