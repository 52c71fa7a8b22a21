package app.lock.ui2

object PinCodeUtils {

    /**
     * Keeps only the digits of a PIN and at most the four a PIN code holds.
     */
    fun normalize(pinCode: String): String = pinCode.filter { it.isDigit() }.take(4)
}
