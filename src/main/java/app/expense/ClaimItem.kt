/*
 * One claim line: account, tax code and inclusion flag, optional total, billed party and tracking
 * items.
 */
package app.expense

data class ClaimItem(
    val id: String,
    val description: String?,
    val accountId: String?,
    val taxTypeCode: String?,
    val isTaxIncluded: Boolean,
    val total: Double?,
    val billTo: Billable,
    val trackingItems: List<TrackingItem>,
)
