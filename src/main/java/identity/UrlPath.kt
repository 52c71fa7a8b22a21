/*
 * Appends each given path segment, in order, to an HttpUrl builder.
 */
package identity

import okhttp3.HttpUrl

fun addPathSegments(
    urlBuilder: HttpUrl.Builder,
    pathSegments: List<String>,
) {
    for (pathSegment in pathSegments) {
        urlBuilder.addPathSegment(pathSegment)
    }
}
