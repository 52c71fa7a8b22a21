package app.domain.model

/**
 * earningsRate is always set; torleTix may be null.
 */
data class TimeblockDetails(
    val id: String,
    val earningsRate: IdNamePair,
    val torleTix: IdNamePair?,
    val totalMilliseconds: Long,
)
