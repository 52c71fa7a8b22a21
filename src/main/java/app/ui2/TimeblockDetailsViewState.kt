/*
 * Immutable snapshot of the timeblock details screen; the setter coroutines derive new snapshots
 * with copy instead of mutating this one.
 */
package app.ui2

import app.domain.model.IdNamePair
import java.time.Duration

/**
 * A null invalidInputs makes the setters skip validation, and both init paths start with it null.
 */
internal final data class TimeblockDetailsViewState(val title: String, val actionInProgress: ItemAction?, val showTrackingCategories: Boolean, val selectedEarningsRate: IdNamePair?, val selectedTorleTix: IdNamePair?, val duration: Duration?, val invalidInputs: Set<ReportFilter>?, val canDelete: Boolean)
