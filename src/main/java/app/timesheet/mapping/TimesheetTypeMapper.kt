/*
 * Maps each tracking mode one-to-one to the same-named pay type, with no fallback branch.
 */
package app.timesheet.mapping

import app.domain.model.PayType
import app.model.TrackingMode

fun toType(mode: TrackingMode): PayType {
    return when (mode) {
        TrackingMode.SEB -> PayType.SEB
        TrackingMode.DURATION -> PayType.DURATION
    }
}
