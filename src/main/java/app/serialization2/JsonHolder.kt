/*
 * Exposes json as a property delegated to h_2.b, given JsonFactory.
 */
package app.serialization2

import xr.h_2

class JsonHolder {
   val json by h_2.b(JsonFactory)
}
