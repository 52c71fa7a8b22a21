/*
 * Contract for a start and end pair typed as java.util.Date.
 */
package app.domain.model

import java.util.Date

interface DateRange {
    val startDate: Date
    val endDate: Date
}
