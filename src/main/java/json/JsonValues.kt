package json

import kotlinx.serialization.json.JsonPrimitive

/** The analytics events' property values (written: they exist nowhere in the tree). */
fun jsonBoolean(value: Boolean) = JsonPrimitive(value)

fun jsonString(value: String) = JsonPrimitive(value)
