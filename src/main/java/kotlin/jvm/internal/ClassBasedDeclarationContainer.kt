/*
 * Exposes the Java Class object that backs a declaration container.
 */
package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

/**
 * JVM的KDeclarationContainer
 */
interface ClassBasedDeclarationContainer : KDeclarationContainer {
    val jClass: Class<*>
}
