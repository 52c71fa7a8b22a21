package app.util

import java.text.DecimalFormat

/**
 * The amount grouped, with up to [decimalPlaces] decimals: two at least where it has a fraction
 * or [alwaysShowDecimals] asks for them, none for a whole amount otherwise. Null gives "".
 */
fun formatAmount(amount: Double?, decimalPlaces: Int = 2, alwaysShowDecimals: Boolean = false): String =
    amount?.let {
        DecimalFormat().apply {
            maximumFractionDigits = decimalPlaces
            minimumFractionDigits = if (alwaysShowDecimals || it % 1.0 != 0.0) minOf(2, decimalPlaces) else 0
        }.format(it)
    } ?: ""

/** The amount as a header shows it: grouped, with two decimals. */
fun formatDecimal(amount: Double): String = formatAmount(amount, alwaysShowDecimals = true)
