/*
 * Declares an enum with two tracking modes, SEB and DURATION.
 */
package app.model

enum class TrackingMode { SEB, DURATION }
