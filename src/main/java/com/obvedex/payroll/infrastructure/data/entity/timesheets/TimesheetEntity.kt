/*
 * Holds a summary serialized form of a timesheet, with its period as LocalDate values and no
 * entries, totals, token or message.
 */
package com.obvedex.payroll.infrastructure.data.entity.timesheets

import app.model.TrackingMode
import app.serialization.LocalDateSerializer
import app.serialization.TimesheetTypeSerializer
import java.time.LocalDate
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing.
 */
@Serializable
data class TimesheetEntity(
    val id: String,
    val status: TimesheetStatusEntity,
    @Serializable(with = LocalDateSerializer::class)
    val startDate: LocalDate,
    @Serializable(with = LocalDateSerializer::class)
    val endDate: LocalDate,
    val accumulatedTimeblocks: List<AccumulatedTimeBlockEntity>,
    @Serializable(with = TimesheetTypeSerializer::class)
    val type: TrackingMode,
)
