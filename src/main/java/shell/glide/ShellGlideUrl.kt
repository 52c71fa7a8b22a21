/*
 * Image request model; orgId becomes a request header, url a localhost path.
 */
package shell.glide

data class ShellGlideUrl(
    val url: String,
    val userId: String?,
    val orgId: String?
)
