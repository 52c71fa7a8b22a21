/*
 * Lets a Kotlin type hand back the matching Java reflection Type.
 */
package kotlin.jvm.internal

import java.lang.reflect.Type
import kotlin.reflect.KType

/**
 * support reflection 支持相关
 */
interface TypeReference : KType {
    fun getJavaType(): Type
}
