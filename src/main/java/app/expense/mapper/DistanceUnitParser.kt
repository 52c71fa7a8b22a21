/*
 * Matches the unit after lowercasing with Locale.ROOT, so "MILES" works under any device locale.
 * Null or unmatched text becomes Unknown, holding the original text rather than the lowercased
 * form.
 */
package app.expense.mapper

import app.expense.DistanceUnit
import java.util.Locale

internal fun String?.parseDistanceUnit(): DistanceUnit {
    return when (this?.lowercase(Locale.ROOT)) {
        "miles" -> DistanceUnit.Miles
        "kilometers" -> DistanceUnit.Kilometers
        else -> DistanceUnit.Unknown(this)
    }
}
