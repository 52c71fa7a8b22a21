/*
 * Defines three report filter constants, whose ordinals follow declaration order.
 */
package app.ui2

enum class ReportFilter {
    EarningsRate,
    TorleTix,
    Duration,
}
