package intervals.validity

/**
 * Interval validity state.
 *
 */
sealed class IntervalValidity {
    /**
     * `true` if the interval is valid, `false` otherwise.
     */
    abstract val isValid: Boolean

    /**
     * Represents an interval validity state with rules applied to intervals.
     *
     * @property isValid Boolean indicating if the interval is valid.
     */
    data class WithIntervals(override val isValid: Boolean) : IntervalValidity()

    /**
     * Represents an interval validity state without rules applied to intervals.
     */
    object WithoutIntervals : IntervalValidity() {
        /**
         * With no interval rules there is nothing to break, so this state always reports valid.
         */
        override val isValid = true
    }
}
