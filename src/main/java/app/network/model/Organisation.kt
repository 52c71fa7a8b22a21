/*
 * Holds one organisation's ids, name and country, with status, class, edition and currency
 * optional.
 */
package app.network.model

data class Organisation(
    val id: String,
    val shortCode: String,
    val name: String,
    val country: CountryCode,
    val status: String?,
    val statusReason: String?,
    val orgClass: String?,
    val edition: String?,
    val currencyCode: String?,
)
