/*
 * Builds a ResourceId from raw strings and reads the id back out, treating a missing id as
 * Undefined.
 */
package app.expense

fun fromString(id: String?): ResourceId {
    // Null and empty input both give a new Undefined with a random id, so two such calls never
    // return equal ids.
    return if (id.isNullOrEmpty()) {
        ResourceId.Undefined()
    } else {
        ResourceId.Value(id)
    }
}

/**
 * Undefined maps to null even though it holds a generated id string.
 */
fun ResourceId.idOrNull(): String? {
    return when (this) {
        is ResourceId.Undefined -> null
        is ResourceId.Value -> this.id
        is ResourceId.WithETag -> this.id
    }
}

fun fromStringWithETag(id: String, eTp: String?): ResourceId {
    // A null eTp gives a plain Value, and any non-null eTp gives a WithETag.
    return if (eTp == null) {
        ResourceId.Value(id)
    } else {
        ResourceId.WithETag(id, eTp)
    }
}
