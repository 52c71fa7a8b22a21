/*
 * Sets c to true and n to a b_2 built from five empty HashMaps.
 */
package app.serialization3

import tv.c_2
import vv.b_2

object JsonConfigurator : (c_2) -> Unit {
    override fun invoke(json: c_2) {
        with(json) {
            c = true
            n = b_2(HashMap(), HashMap(), HashMap(), HashMap(), HashMap())
        }
    }
}
