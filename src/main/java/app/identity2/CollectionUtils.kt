/*
 * List and collection helpers: vararg list builders, binary searches over a sorted range after
 * checkRange validates it, size-based list shrinking and a String-to-CharArray copy. Other helpers
 * work on the program's type objects. copyValueParameters pairs new types with old parameters to
 * build parameters for a new owner. findSuperclassScope walks supertypes recursively.
 * buildStarProjection collects a declaration's type parameters and passes them to
 * buildTypeFromBounds.
 */
package app.identity2

import at.b1_2
import dt.w0_2
import app.identity2.s_2
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import ru.e0_2
import at.x0_2
import ru.c1_2
import ru.p1_2
import ru.u1_2

/**
 * Every call returns a new, mutable ArrayList, even when no arguments are given.
 */
fun <T> listOf(vararg vars: T): ArrayList<T> {
    return if (vars.isEmpty()) {
        arrayListOf<T>()
    } else {
        vars.toCollection(ArrayList<T>())
    }
}

/**
 * comparison must return negative for elements before the target and positive for elements after
 * it. toIndex is exclusive. With [1, 3, 5] and it - 4, the search checks index 1 then index 2 and
 * returns -(2 + 1) = -3, which encodes insertion point 2.
 */
fun <T> List<T>.binarySearch(fromIndex: Int, comparison: (T) -> Int, toIndex: Int): Int {
    checkRange(size, fromIndex, toIndex)
    var low = fromIndex
    var high = toIndex - 1
    while (low <= high) {
        // An unsigned shift keeps the midpoint correct even if low + high overflows Int.
        val mid = (low + high).ushr(1)
        val cmp = comparison(get(mid))
        if (cmp < 0) {
            low = mid + 1
            continue
        }
        // Reached only when cmp is zero, so mid is a match; with duplicates any matching index may
        // be returned.
        if (cmp <= 0) {
            return mid
        }
        high = mid - 1
    }
    return -(low + 1)
}

/**
 * Searches the whole list, which must be sorted ascending; a miss returns -(insertion point + 1),
 * as in binarySearch.
 */
fun <T : Comparable<T>> ArrayList<T>.binarySearchElement(element: T): Int {
    val toIndex = size
    checkRange(size, 0, toIndex)
    var low = 0
    var high = toIndex - 1
    while (low <= high) {
        val mid = (low + high).ushr(1)
        val cmp = compareValues(get(mid), element)
        if (cmp < 0) {
            low = mid + 1
            continue
        }
        if (cmp <= 0) {
            return mid
        }
        high = mid - 1
    }
    return -(low + 1)
}

/**
 * Throws if x is already set. When v is zero or less it returns the shared zr.a_2.z instead of the
 * builder, so callers must use the returned value.
 */
fun buildReadOnly(builder: zr.a_2): zr.a_2 {
    if (builder.x != null) {
        throw IllegalStateException()
    }
    builder.h()
    builder.w = true
    return if (builder.v <= 0) zr.a_2.z else builder
}

fun copyValueParameters(
    newParameterTypes: ArrayList<e0_2>,
    oldValueParameters: Collection<b1_2>,
    newOwner: at.a_2
): ArrayList<w0_2> {
    newParameterTypes.size
    oldValueParameters.size
    // zip stops at the shorter list, so the result has min(newParameterTypes.size,
    // oldValueParameters.size) entries.
    val pairs = newParameterTypes.zip(oldValueParameters)
    val result = ArrayList<w0_2>(pairs.size)
    for ((newType, oldParameter) in pairs) {
        // Each parameter gets the new type and owner and keeps the old index, annotations, name
        // and other values. The value taken from h0 is rebuilt from newType only when the old
        // parameter has one; otherwise it is null.
        result.add(
            w0_2(
                newOwner,
                null,
                oldParameter.index,
                oldParameter.annotations,
                oldParameter.name,
                newType,
                oldParameter.s0(),
                oldParameter.a0(),
                oldParameter.X(),
                if (oldParameter.h0() != null) hu.c_2.j(newOwner).n().g(newType) else null,
                oldParameter.h()
            )
        )
    }
    return result
}

/**
 * An empty collection gives 0..-1, an empty range.
 */
fun Collection<*>.indexRange(): IntRange = IntRange(0, size - 1)

/**
 * Returns -1 for an empty list.
 */
fun List<*>.lastPosition(): Int = size - 1

// Walks up to the nearest class or enum superclass and returns its scope, if it has the expected kind
fun at.e_2.findSuperclassScope(): ot.x_2? {
    var superclass: at.e_2? = null
    for (supertype: e0_2 in s().M0().b()) {
        if (xs.k_2.y(supertype)) {
            continue
        }
        val classifier = supertype.M0().a()
        if (du.j_2.o(classifier, at.f_2.CLASS) || du.j_2.o(classifier, at.f_2.ENUM_CLASS)) {
            // The first class or enum supertype found wins, in supertype order.
            superclass = classifier as at.e_2
            break
        }
    }
    if (superclass == null) {
        return null
    }
    val scope = superclass.R() as? ot.x_2
    // Returns null when no class or enum supertype exists. Otherwise, if that superclass's scope
    // is not ot.x_2, the search continues from that superclass's own supertypes.
    return scope ?: superclass.findSuperclassScope()
}

fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

/**
 * asList wraps the vararg array without copying it; no arguments give the shared empty list.
 */
fun <T> listOfElements(vararg elements: T): List<T> =
    if (elements.size > 0) elements.asList() else emptyList()

/**
 * Null gives an empty list; any other value gives a read-only one-element list.
 */
fun <T : Any> listOfNonNull(element: T?): List<T> =
    if (element != null) singletonListOf(element) else emptyList()

fun <T> newArrayListOf(vararg elements: T): ArrayList<T> {
    return if (elements.isEmpty()) {
        ArrayList<T>()
    } else {
        elements.toCollection(ArrayList<T>())
    }
}

/**
 * Lists of size 0 and 1 are replaced by compact read-only lists; larger lists come back as the
 * same instance.
 */
fun <T> optimizeList(list: List<T>): List<T> = when (list.size) {
    0 -> emptyList()
    1 -> singletonListOf(list[0])
    else -> list
}

/**
 * The order check runs first, so from 5, to 3, size 2 throws IllegalArgumentException rather than
 * an index error. toIndex may equal size because it is exclusive.
 */
fun checkRange(size: Int, fromIndex: Int, toIndex: Int) {
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
    }
    if (fromIndex < 0) {
        throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than zero.")
    }
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun String.copyCharsTo(destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    (this as java.lang.String).getChars(startIndex, endIndex, destination, destinationOffset)
}

class CollectionUtils : s_2 {
    /**
     * Each call returns a new, empty LinkedHashSet, which keeps insertion order.
     */
    override fun construct(): Any = LinkedHashSet<Any>()
}

/**
 * Only the first upper bound is used, with OUT_VARIANCE, and null is passed when there are none.
 * defaultValue.n() is used when the k call returns null.
 */
fun buildTypeFromBounds(
    typeParameters: ArrayList<c1_2>,
    upperBounds: List<e0_2>,
    defaultValue: xs.k_2,
): e0_2 = p1_2.e(ru.t0_2(typeParameters)).k(
    upperBounds.firstOrNull(),
    u1_2.OUT_VARIANCE
) ?: defaultValue.n()

fun buildStarProjection(typeParameter: x0_2): e0_2 {
    val declaration = typeParameter.d_5()
    // Only at.i_2 and at.v_2 declarations are handled; any other kind throws.
    val typeParameterConstructors: List<c1_2> = when (declaration) {
        is at.i_2 -> {
            declaration.i().parameters.map(x0_2::i)
        }

        is at.v_2 -> {
            declaration.typeParameters.map(x0_2::i)
        }

        else -> {
            throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
        }
    }

    return buildTypeFromBounds(
        typeParameters = typeParameterConstructors as ArrayList<c1_2>,
        upperBounds = typeParameter.upperBounds,
        defaultValue = hu.c_2.e(typeParameter)
    )
}

fun at.m0_2.l(): Boolean {
    return this.l() == null
}
