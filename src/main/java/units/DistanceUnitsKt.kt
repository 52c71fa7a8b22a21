/*
 * Maps a distance unit to its localized short label; an Unknown unit throws IllegalStateException
 * instead of returning text.
 */
package units

import android.content.res.Resources
import app.expense.DistanceUnit
import com.obvedex.payday.R

fun DistanceUnit.distanceLabel(resources: Resources): String =
    when (this) {
        DistanceUnit.Kilometers -> resources.getString(R.string.la_km)
        DistanceUnit.Miles -> resources.getString(R.string.la_mi)
        is DistanceUnit.Unknown -> error("Unknown value")
    }
