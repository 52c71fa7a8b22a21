/*
 * Serializes an interval's times, break kind and duration, the same shape as IntervalEntity
 * without the id and isValid fields.
 */
package com.obvedex.payroll.infrastructure.data.entity.timesheets

import app.model.BreakKind
import app.serialization.IntervalTypeSerializer
import app.serialization.LocalTimeSerializer
import java.time.LocalTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so every field must be supplied when constructing or decoding.
 */
@Serializable
data class IntervalForCreationEntity(
    @Serializable(with = LocalTimeSerializer::class)
    val startTime: LocalTime,
    @Serializable(with = LocalTimeSerializer::class)
    val endTime: LocalTime,
    @Serializable(with = IntervalTypeSerializer::class)
    val type: BreakKind,
    @SerialName("totalMilliseconds")
    val totalMilliseconds: Long,
)
