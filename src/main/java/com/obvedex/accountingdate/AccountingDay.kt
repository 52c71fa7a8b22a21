/*
 * Represents a calendar day in UTC, stored as 1-based year, month and day plus its weekday and the
 * epoch millisecond of that day's midnight. The public constructor builds a UTC Gregorian
 * calendar, lets it normalize the fields, and reads them back through a private constructor, so
 * the derived values agree. Equality and hashing use only year, month and day, while compareTo
 * uses the day gap between epochMillis values. Parceling writes the fields in a fixed order that
 * ParcelCreator reads back, with the weekday sent as its own Parcelable singleton.
 */
package com.obvedex.accountingdate

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.FRIDAY
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.MONDAY
import java.util.Calendar.MONTH
import java.util.Calendar.SATURDAY
import java.util.Calendar.SECOND
import java.util.Calendar.SUNDAY
import java.util.Calendar.THURSDAY
import java.util.Calendar.TUESDAY
import java.util.Calendar.WEDNESDAY
import java.util.Calendar.YEAR
import java.util.GregorianCalendar
import java.util.Locale.ROOT
import java.util.TimeZone
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlinx.serialization.Serializable
import serializers.AccountingDaySerializer

/**
 * Serialization goes through AccountingDaySerializer. The internal constructor takes every field
 * as given and does not check that they describe the same day.
 */
@Serializable(with = AccountingDaySerializer::class)
class AccountingDay internal constructor(
    val year: Int,
    val month: Int,
    val day: Int,
    val dayOfWeek: DayOfWeek,
    val epochMillis: Long
) : Comparable<AccountingDay>, Parcelable {

    /**
     * Month is 1-based here. Out-of-range values roll over because the calendar is lenient: day 32
     * of month 1 becomes day 1 of month 2, and month 13 becomes month 1 of the next year.
     */
    constructor(year: Int, month: Int, day: Int): this(utcCalendar(year, month, day))
    /**
     * Reading a field makes the calendar recompute, so these values are normalized. Calendar
     * counts MONTH from 0, hence the +1.
     */
    private constructor(calendar: Calendar): this(
        calendar[YEAR],
        calendar[MONTH] + 1,
        calendar[DAY_OF_MONTH],
        dayOfWeekOf(calendar),
        calendar.timeInMillis,
    )

    /**
     * Returns the gap in whole days, negated so that an earlier day sorts first. If other is 3
     * days later, toDays gives 3 and the result is -3. toDays truncates, so two values less than a
     * day apart compare as 0.
     */
    override fun compareTo(other: AccountingDay): Int {
        val diff = MILLISECONDS.toDays(other.epochMillis - epochMillis).toInt()
        return -diff
    }

    override fun describeContents(): Int = 0

    /**
     * Compares year, month and day only; dayOfWeek and epochMillis are not checked, which matches
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails here, because null?.javaClass is null.
        if (other?.javaClass != AccountingDay::class.java) return false

        other as AccountingDay

        if (year != other.year) return false
        if (month != other.month) return false
        if (day != other.day) return false

        return true
    }

    /**
     * Combines the same three fields as equals with the 31 multiplier, so equal days hash alike.
     */
    override fun hashCode(): Int {
        var result = year
        result = 31 * result + month
        result = 31 * result + day
        return result
    }

    /**
     * Fields are not zero-padded, so month 3 and day 7 print as -3-7 rather than -03-07.
     */
    override fun toString(): String = StringBuilder("AccountingDay[")
            .append(year)
            .append("-")
            .append(month)
            .append("-")
            .append(day)
            .append("]")
            .toString()

    /**
     * The write order must match ParcelCreator's read order: three ints, the weekday Parcelable,
     * then a long.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(year)
        out.writeInt(month)
        out.writeInt(day)
        out.writeParcelable(dayOfWeek, flags)
        out.writeLong(epochMillis)
    }

    /**
     * Each weekday is a singleton Parcelable. writeParcelable records the class name, and that
     * name selects the CREATOR on read. The int 1 that every weekday writes carries no information
     * and is read and dropped.
     */
    sealed class DayOfWeek: Parcelable {
        object Monday: DayOfWeek() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            /**
             * JvmField exposes CREATOR as a static field, which is where Android looks it up.
             * Returning the object keeps a single Monday instance after unparceling.
             */
            @JvmField val CREATOR = object: Parcelable.Creator<Monday> {
                override fun createFromParcel(source: Parcel): Monday {
                    // Consumes the placeholder int so the parcel position stays in step with what
                    // writeToParcel wrote.
                    source.readInt()
                    return Monday
                }
                override fun newArray(size: Int): Array<Monday?> = arrayOfNulls(size)
            }
        }

        object Tuesday: DayOfWeek() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField val CREATOR = object: Parcelable.Creator<Tuesday> {
                override fun createFromParcel(source: Parcel): Tuesday {
                    source.readInt()
                    return Tuesday
                }
                override fun newArray(size: Int): Array<Tuesday?> = arrayOfNulls(size)
            }
        }

        object Wednesday: DayOfWeek() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField val CREATOR = object: Parcelable.Creator<Wednesday> {
                override fun createFromParcel(source: Parcel): Wednesday {
                    source.readInt()
                    return Wednesday
                }
                override fun newArray(size: Int): Array<Wednesday?> = arrayOfNulls(size)
            }
        }

        object Thursday: DayOfWeek() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField val CREATOR = object: Parcelable.Creator<Thursday> {
                override fun createFromParcel(source: Parcel): Thursday {
                    source.readInt()
                    return Thursday
                }
                override fun newArray(size: Int): Array<Thursday?> = arrayOfNulls(size)
            }
        }

        object Friday: DayOfWeek() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField val CREATOR = object: Parcelable.Creator<Friday> {
                override fun createFromParcel(source: Parcel): Friday {
                    source.readInt()
                    return Friday
                }
                override fun newArray(size: Int): Array<Friday?> = arrayOfNulls(size)
            }
        }

        object Saturday: DayOfWeek() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField val CREATOR = object: Parcelable.Creator<Saturday> {
                override fun createFromParcel(source: Parcel): Saturday {
                    source.readInt()
                    return Saturday
                }
                override fun newArray(size: Int): Array<Saturday?> = arrayOfNulls(size)
            }
        }

        object Sunday: DayOfWeek() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField val CREATOR = object: Parcelable.Creator<Sunday> {
                override fun createFromParcel(source: Parcel): Sunday {
                    source.readInt()
                    return Sunday
                }
                override fun newArray(size: Int): Array<Sunday?> = arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Lists the weekdays starting from Monday, whereas Calendar numbers SUNDAY as 1.
             */
            val ALL = listOf(Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday)
        }
    }

    class ParcelCreator: Parcelable.Creator<AccountingDay> {
        /**
         * Reads the fields in writeToParcel's order. readParcelable uses this class's loader to
         * resolve the weekday class.
         */
        override fun createFromParcel(source: Parcel): AccountingDay = AccountingDay(
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readParcelable(AccountingDay::class.java.classLoader),
            source.readLong()
        )
        override fun newArray(size: Int): Array<AccountingDay?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Maps Calendar's DAY_OF_WEEK constants to the singletons; any other value throws
         * IllegalStateException.
         */
        private fun dayOfWeekOf(calendar: Calendar): DayOfWeek {
            var result: DayOfWeek? = null
            when (calendar[DAY_OF_WEEK]) {
                MONDAY -> result = DayOfWeek.Monday
                TUESDAY -> result = DayOfWeek.Tuesday
                WEDNESDAY -> result = DayOfWeek.Wednesday
                THURSDAY -> result = DayOfWeek.Thursday
                FRIDAY -> result = DayOfWeek.Friday
                SATURDAY -> result = DayOfWeek.Saturday
                SUNDAY -> result = DayOfWeek.Sunday
            }
            return if (result != null) {
                result
            } else {
                throw IllegalStateException()
            }
        }
        /**
         * Builds a calendar in UTC with the root locale and the time fields cleared, so
         * timeInMillis is midnight UTC of the given day.
         */
        private fun utcCalendar(year: Int, month: Int, day: Int): Calendar = GregorianCalendar(
            TimeZone.getTimeZone("UTC"),
            ROOT
        ).also { calendar ->
            calendar[YEAR] = year
            // Calendar months count from 0, so month 1 is stored as 0.
            calendar[MONTH] = month - 1
            calendar[DAY_OF_MONTH] = day
            // The calendar starts at the current time of day, so without zeroing these fields two
            // objects for the same day would get different epochMillis.
            calendar[HOUR_OF_DAY] = 0
            calendar[MINUTE] = 0
            calendar[SECOND] = 0
            calendar[MILLISECOND] = 0
        }
        /**
         * Android finds this static field by name to recreate an AccountingDay from a parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<AccountingDay> = ParcelCreator()
    }
}
