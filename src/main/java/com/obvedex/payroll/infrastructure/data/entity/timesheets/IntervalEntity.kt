/*
 * Holds one timesheet interval as a kotlinx.serialization record, with its times and break kind
 * converted through custom serializers.
 */
package com.obvedex.payroll.infrastructure.data.entity.timesheets

import app.model.BreakKind
import app.serialization.IntervalTypeSerializer
import app.serialization.LocalTimeSerializer
import java.time.LocalTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IntervalEntity(
    @SerialName("id")
    val id: String,
    @Serializable(with = LocalTimeSerializer::class)
    val startTime: LocalTime,
    @Serializable(with = LocalTimeSerializer::class)
    val endTime: LocalTime,
    @Serializable(with = IntervalTypeSerializer::class)
    val type: BreakKind,
    @SerialName("totalMilliseconds")
    val totalMilliseconds: Long,
    @SerialName("isValid")
    val isValid: Boolean,
)
