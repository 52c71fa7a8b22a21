/*
 * Stateless navigation key. writeToParcel puts a single placeholder int in the parcel. The Creator
 * skips over that int and hands back a new instance, so nothing beyond the key's type survives the
 * round trip.
 */
package com.obvedex.payroll

import android.os.Parcel
import android.os.Parcelable
import dev.enro.core.NavigationKey

public class ExpenseApprovalsKey() : NavigationKey {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The constant 1 holds no data; any value would do, as long as exactly one int is written.
        out.writeInt(1)
    }

    public class Creator : Parcelable.Creator<ExpenseApprovalsKey> {
        public override fun createFromParcel(parcel: Parcel): ExpenseApprovalsKey {
            // The int is consumed without being used, so reads and writes cover the same bytes in
            // the same order.
            parcel.readInt()
            return ExpenseApprovalsKey()
        }

        public override fun newArray(size: Int): Array<ExpenseApprovalsKey?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ExpenseApprovalsKey> = Creator()
    }
}
