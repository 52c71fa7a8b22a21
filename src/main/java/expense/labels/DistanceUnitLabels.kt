/*
 * Extension functions turning a distance unit into its localized full name or abbreviation; an
 * Unknown unit throws IllegalStateException rather than returning text.
 */
package expense.labels

import android.content.res.Resources
import app.expense.DistanceUnit
import com.obvedex.payday.R

fun DistanceUnit.getDistanceUnitName(resources: Resources): String = when (this) {
    DistanceUnit.Miles -> resources.getString(R.string.miles)
    DistanceUnit.Kilometers -> resources.getString(R.string.kilometres)
    is DistanceUnit.Unknown -> error("Unknown value")
}

fun DistanceUnit.getDistanceUnitAbbreviation(resources: Resources): String = when (this) {
    DistanceUnit.Miles -> resources.getString(R.string.mi)
    DistanceUnit.Kilometers -> resources.getString(R.string.km)
    is DistanceUnit.Unknown -> error("Unknown value")
}
