package expenses.claims

/**
 * Ignores all context, so every call yields 3 and one shared instance is enough.
 */
class ConstantThreeLambda : Function0<kotlin.Int> {
    override fun invoke(): kotlin.Int {
        return 3
    }

    companion object {
        /** Shared instance of the lambda that always returns 3. */
        val instance = ConstantThreeLambda()
    }
}
