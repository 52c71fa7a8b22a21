/*
 * Accepts any Boolean and ignores it, returning Unit every time.
 */
package contactpicker.ui

/** No-op [Function1]<[Boolean]>. */
internal object IgnoreBooleanLambda : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = Unit
}
