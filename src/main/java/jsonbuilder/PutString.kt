package jsonbuilder

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive

/** Puts a string property into an event's properties. */
fun JsonObjectBuilder.putString(key: String, value: String) {
  put(key, JsonPrimitive(value))
}
