/*
 * Two fixed base URLs, each ending in a v2.0 path, one per environment.
 */
package analytics

sealed class ApiEndpoint(val baseUrl: String) {
    object Production : ApiEndpoint("https://analytics.example/v2.0/")
    object Uat : ApiEndpoint("https://analytics-uat.example/v2.0/")
}
