/*
 * Identifies a resource as a known id, a placeholder with a generated id, or an id with an ETag.
 * Each form overrides equals and hashCode, so only instances of the same form with equal fields
 * match.
 */
package app.expense

import java.util.UUID

sealed class ResourceId(open val id: String) {
    /**
     * For example, Value("x") never equals Undefined("x") or WithETag("x", "1").
     */
    data class Value(override val id: String) : ResourceId(id) {
        override fun equals(other: Any?): Boolean {
            return other is Value && id == other.id
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }

    /**
     * Each default-built Undefined gets a fresh random UUID, so two of them are not equal unless
     * they are given the same id.
     */
    data class Undefined(
        override val id: String = UUID.randomUUID().toString()
    ) : ResourceId(id) {
        override fun equals(other: Any?): Boolean {
            return other is Undefined && id == other.id
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }

    /**
     * Equality needs both fields to match: WithETag("a", "1") and WithETag("a", "2") differ.
     */
    data class WithETag(override val id: String, val eTag: String) : ResourceId(id) {
        override fun equals(other: Any?): Boolean {
            return other is WithETag && id == other.id && eTag == other.eTag
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + eTag.hashCode()
            return result
        }
    }
}
