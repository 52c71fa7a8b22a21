/*
 * Two ways of recording time, DURATION or TIME_TRACKING, without behaviour.
 */
package app.domain.model

enum class TrackingMode {
    DURATION,
    TIME_TRACKING
}
