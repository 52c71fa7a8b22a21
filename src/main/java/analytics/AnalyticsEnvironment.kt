/*
 * Sealed set of two fixed analytics environments, each pairing a short name with a base URL.
 */
package analytics

sealed class AnalyticsEnvironment(
    val name: String,
    val url: String,
) {
    object Production : AnalyticsEnvironment(
        name = "prod",
        url = "https://analytics.example/"
    )

    object Uat : AnalyticsEnvironment(
        name = "uat",
        url = "https://analytics-uat.example/"
    )
}
