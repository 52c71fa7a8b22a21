/*
 * Describes a shared file by path, PDF flag and size.
 */
package expense.ui2

data class SharedFileInfo(
    val path: String,
    val isPdf: Boolean,
    val size: Long
)
