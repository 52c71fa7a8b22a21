/*
 * Wraps an AccountingDay and treats it as a month. Equality, hashing, ordering and text use only
 * its year and month, while parceling keeps the whole day.
 */
package com.obvedex.accountingdate

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import serializers.AccountingMonthSerializer

@Serializable(with = AccountingMonthSerializer::class)
class AccountingMonth(val day: AccountingDay): Comparable<AccountingMonth>, Parcelable {
    /**
     * Orders by year * 12 + month. With month 3 here and month 5 in other, both in the same year,
     * diff is 2 and the result is -2.
     */
    override fun compareTo(other: AccountingMonth): Int {
        val diff = (other.day.year * 12 + other.day.month) - (day.year * 12 + day.month)
        return -diff
    }

    override fun describeContents(): Int = 0

    /**
     * Two days in the same month are equal here even when their day of month differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != AccountingMonth::class.java) return false

        other as AccountingMonth

        if (day.year != other.day.year) return false
        if (day.month != other.day.month) return false

        return true
    }

    override fun hashCode(): Int {
        var result = day.year
        result = 31 * result + day.month
        return result
    }

    override fun toString(): String = "AccountingMonth[${day.year}-${day.month}]"

    /**
     * Delegates to the wrapped day, so the parcel layout is AccountingDay's, and ParcelCreator
     * reads it back with AccountingDay.CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = day.writeToParcel(out, flags)

    class ParcelCreator: Parcelable.Creator<AccountingMonth> {
        override fun createFromParcel(source: Parcel): AccountingMonth = AccountingMonth(AccountingDay.CREATOR.createFromParcel(source))
        override fun newArray(size: Int): Array<AccountingMonth?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AccountingMonth> = ParcelCreator()
    }
}
