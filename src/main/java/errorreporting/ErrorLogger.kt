package errorreporting

import vw.a_2

fun logMessage(message: String?) {
    a_2.a.b(null, message, arrayOf<Any>())
}

/**
 * Sends the section name before the throwable; keep that order.
 */
fun recordError(throwable: Throwable, domain: AppSection) {
    a_2.a.j(domain.name)
    a_2.a.d(throwable)
}

fun recordErrorWithMessage(throwable: Throwable, domain: AppSection, message: String) {
    a_2.a.j(domain.name)
    a_2.a.e(throwable, message)
}
