/*
 * Enumerates the country values an organisation record can carry.
 */
package app.network.model

enum class CountryCode {
    AUS,
    NZ,
    GB,
    USA,
    OTHER,
}
