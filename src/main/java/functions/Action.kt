package functions

/** The callback the dialog listeners in app/ui forward to (exists nowhere in the tree). */
fun interface Action {
    fun invoke()
}
