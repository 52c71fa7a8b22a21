/*
 * Holds the detailed serialized form of one timesheet: its period as java.util.Date values through
 * DateSerializer, its status, accumulated time blocks, per-date entries, a concurrency token and a
 * TrackingMode read through TimesheetTypeSerializer.
 */
package com.obvedex.payroll.infrastructure.data.entity.timesheets

import app.model.TrackingMode
import app.serialization.DateSerializer
import app.serialization.TimesheetTypeSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * The four millisecond totals and message default to null, so input without those keys still
 * decodes; every other property has no default and must be present.
 */
@Serializable
data class TimesheetDetailsEntity(
    val id: String,
    @Serializable(with = DateSerializer::class)
    val startDate: Date,
    @Serializable(with = DateSerializer::class)
    val endDate: Date,
    val status: TimesheetStatusEntity,
    val accumulatedTimeblocks: List<AccumulatedTimeBlockEntity>,
    val concurrencyToken: Int,
    val entriesByDate: List<TimesheetEntryEntity>,
    val totalWorkMilliseconds: Long? = null,
    val totalBreakMilliseconds: Long? = null,
    val totalSubmittedMilliseconds: Long? = null,
    val totalApprovedMilliseconds: Long? = null,
    @Serializable(with = TimesheetTypeSerializer::class)
    val type: TrackingMode,
    val message: String? = null,
)
