/*
 * Extends Kotlin's Function marker with a readable parameter count, arity.
 */
package kotlin.jvm.internal

/**
 * 带参数个数的函数
 */
interface FunctionBase<out R> : Function<R> {
    val arity:Int
}
