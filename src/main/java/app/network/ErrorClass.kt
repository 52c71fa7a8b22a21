package app.network

import kotlin.reflect.KClass

/** Names the exception an endpoint's error bodies are read into. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ErrorClass(val value: KClass<out Throwable>)
