/*
 * Stands for a Kotlin class reference when full reflection is absent: two references are equal
 * exactly when their Java classes are, and asking for members throws
 * UnsupportedOperationException.
 */
package kotlin.jvm.internal

import kotlin.reflect.KCallable

class ClassReference(override val jClass: Class<*>, name: String) : ClassBasedDeclarationContainer {

    override val members: Collection<KCallable<*>>
        get() = throw UnsupportedOperationException("Kotlin reflection is not available")

    override fun equals(other: Any?): Boolean {
        return (other is ClassReference) && (this.jClass == other.jClass)
    }

    override fun hashCode(): Int {
        return this.jClass.hashCode()
    }

    override fun toString(): String {
        return this.jClass.toString() + " (Kotlin reflection is not available)"
    }
}
