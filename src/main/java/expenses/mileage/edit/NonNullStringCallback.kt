/*
 * Passes non-null strings to the wrapped ReceiptUriHandler and ignores null input.
 */
package expenses.mileage.edit

internal class NonNullStringCallback(private val callback: ReceiptUriHandler) : (String?) -> Unit {
    override fun invoke(string: String?) {
        string?.let {
            this.callback.invoke(it)
        }
    }
}
