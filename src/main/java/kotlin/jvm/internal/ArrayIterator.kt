/*
 * Iterates an array front to back; reading past the end throws NoSuchElementException and restores
 * the index, so hasNext stays false afterwards.
 */
package kotlin.jvm.internal

/**
 * 将数组包装为Iterator
 */
internal class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index: Int = 0

    override fun hasNext(): Boolean {
        return this.index < this.array.size
    }

    override fun next(): T {
        try {
            return this.array[this.index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            this.index--
            throw NoSuchElementException(e.message)
        }
    }
}
