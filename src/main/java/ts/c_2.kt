/*
 * Wraps y_2's loadFunction as a two-argument function object, reporting its name, owner class and
 * JVM signature. A single shared instance is kept in t.
 */
package ts

import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.i_2
import ks.p_2
import nu.y_2
import rs.f_2
import vt.h_2

internal class c_2 : i_2(2), p_2<y_2, h_2, Any?> {
    companion object {
        val t = c_2()
    }

    override fun getName(): String = "loadFunction"

    override fun getOwner(): f_2 = b0_2.a(y_2::class.java)

    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    /**
     * Forwards both arguments directly to p0.e.
     */
    override fun invoke(p0: y_2, p1: h_2): Any? = p0.e(p1)
}
