/*
 * Looks up the Java Field or Method for a member through y0_2, returning null when a lookup yields
 * nothing.
 */
package ts

import java.lang.reflect.Field
import java.lang.reflect.Method

import rs.g_2
import rs.k_2

import us.y0_2

internal class b_2 {
    companion object {
        fun a(property: k_2<*>): Field? {
            val propertyData = y0_2.c(property)
            return propertyData?.D?.value as Field?
        }

        fun b(function: g_2<*>): Method? {
            // as? gives null rather than throwing when the result is not a Method.
            return (y0_2.a(function)?.m()?.b()) as? Method
        }
    }
}
