/*
 * Time logged on one date against an earnings rate, referenced by id.
 */
package com.obvedex.payroll.infrastructure.data.entity.timesheets

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The Json instance must register a contextual serializer for LocalDate.
 */
@Serializable
data class TimeblockEntity(
    @Contextual
    val date: LocalDate,
    val totalMilliseconds: Long,
    val earningsRateId: String,
    val torleTixId: String?
)
