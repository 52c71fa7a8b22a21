/*
 * Declares a list type that adds nothing to List; LimitedList implements it.
 */
package collections

interface ExtendedList<T> : List<T>
