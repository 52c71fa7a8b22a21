package app.ui.effects

/**
 * Maps type instances from one Collection type to another.
 */
class CollectionTypeMapper {

    /**
     * Maps the given class name to its built-in Kotlin class.
     * If the class has no built-in counterpart, returns null.
     */
    fun mapFromBuiltInClass(className: au.c_2, builtIns: xs.k_2): at.e_2? {
        // A name with no class id yields null instead of a lookup.
        val classId = zs.c_2.f(className)
        return if (classId != null) builtIns.j(classId.b()) else null
    }

    companion object {

        /**
         * Returns the mutable counterpart of the given read-only collection class.
         */
        public fun toReadOnlyCollectionClass(descriptor: at.e_2): at.e_2 {
            // Throws IllegalArgumentException when the descriptor has no entry in this table.
            val mutableName = zs.c_2.k[du.j_2.g(descriptor)]
                ?: throw IllegalArgumentException("Given class $descriptor is not a read-only collection")
            return hu.c_2.e(descriptor).j(mutableName)
        }

        val instance =
            CollectionTypeMapper()
        val otherInstance =
            CollectionTypeMapper()

    }
}
