package app.domain.model

import java.time.LocalDate

/**
 * Holds plain ids; TimeblockDetails holds IdNamePair values instead, and torleTixId may be
 * null.
 */
data class Timeblock(
    val date: LocalDate,
    val totalMilliseconds: Long,
    val earningsRateId: String,
    val torleTixId: String?,
)
