/*
 * Two pay types, SEB and DURATION, with no behaviour attached.
 */
package app.domain.model

enum class PayType {
    SEB,
    DURATION
}
