package app.util

import java.text.DecimalFormat

/** The number with two decimals, grouped as the payslips show amounts; null gives "". */
fun Double?.formatNumber(): String =
    this?.let { DecimalFormat().apply { minimumFractionDigits = 2; maximumFractionDigits = 2 }.format(it) } ?: ""
