/*
 * Holds whether a claim screen finished successfully plus an optional message, with value equality
 * over both fields.
 */
package ui

class ClaimDetailsResult(
    val message : String?,
    val success : Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClaimDetailsResult) return false
        if (success != other.success) return false
        return message == other.message
    }

    override fun hashCode(): Int {
        // Multiplies the success bit by 31 and adds the message hash, with a null message counting
        // as 0, so (true, null) hashes to 31.
        return (if (success) 1 else 0) * 31 + (message?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ClaimDetailsResult(success=$success, message=$message)"
    }
}
