/*
 * Each invocation returns the result of q_2.a given JsonConfig.
 */
package app.serialization2

import tv.q_2

object JsonFactory : () -> Any {
    override fun invoke(): Any {
        return q_2.a(JsonConfig)
    }

}
