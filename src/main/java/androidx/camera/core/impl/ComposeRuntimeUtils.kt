/*
 * Collects helpers for Compose state, flows and window insets, an ISO-8601 duration parser with
 * the Duration builders it relies on, and a constructor that produces empty TreeMaps. The parser a
 * reads the string once, left to right. It parses whole numbers with o and turns each component
 * into a Duration through u, or through t for fractional seconds. u, t and i then choose between
 * the nanosecond form j and the millisecond form h. The state helpers n and m create snapshot
 * state that c and p remember across recompositions, and q turns snapshot applies into a Flow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.camera.core.impl

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DerivedStateObserver
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.res.stringResource
import app.session.UserSessionFilterFlow
import app.session.UserSessionMapFlow
import app.session.UserSessionService
import com.google.gson.internal.ObjectConstructor
import java.util.TreeMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToLong
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Every construct call returns a new, empty TreeMap, so keys are kept in natural order and must be
 * comparable with each other.
 */
class e0_2 : ObjectConstructor<Any> {

    override fun construct(): Any {
        return TreeMap<Any, Any?>()
    }

    companion object {
        // Types unknown: their obfuscated graphics classes map to no single Compose class.
        @JvmField
        var a: Any? = null

        @JvmField
        var b: Any? = null

        @JvmField
        var c: Any? = null

        /** Parses an ISO-8601 duration string such as "PT1H30M" or "-P2DT0.5S". */
        @JvmStatic
        fun a(value: String): Duration {
            val length = value.length
            if (length == 0) {
                throw IllegalArgumentException("The string is empty")
            }
            val firstChar = value[0]
            // An optional leading sign takes one character, but only '-' makes the result
            // negative, and it is applied once, to the final sum.
            val signLength = if (firstChar == '+' || firstChar == '-') 1 else 0
            val isNegative = signLength > 0 && value.startsWith('-')
            if (length <= signLength) {
                throw IllegalArgumentException("No components")
            }
            // After the sign the string must continue with 'P', otherwise this throws with no
            // message.
            if (value[signLength] != 'P') {
                throw IllegalArgumentException()
            }
            var index = signLength + 1
            // A bare "P" or "-P" has no components and is rejected.
            if (index == length) {
                throw IllegalArgumentException()
            }
            var previousUnit: DurationUnit? = null
            var result = Duration.ZERO
            var isTimeComponent = false
            while (index < length) {
                // 'T' switches to time units, and a second 'T' or a trailing one such as "P1DT"
                // throws.
                if (value[index] == 'T') {
                    if (isTimeComponent || ++index == length) {
                        throw IllegalArgumentException()
                    }
                    isTimeComponent = true
                    continue
                }
                var end = index
                // Takes the longest run of digits, signs and dots, so "1.5" and "+3" are read
                // whole; a run like "1-2" reaches o and fails in toLong with
                // NumberFormatException, which is an IllegalArgumentException.
                while (end < value.length && (value[end] in '0'..'9' || value[end] in "+-.")) {
                    end++
                }
                val component = value.substring(index, end)
                if (component.isEmpty()) {
                    throw IllegalArgumentException()
                }
                index += component.length
                // Reaching the end right after the number, as in "PT5", means no unit letter
                // follows.
                if (index < 0 || index > value.lastIndex) {
                    throw IllegalArgumentException("Missing unit for value $component")
                }
                val unitChar = value[index]
                index++
                val unit = if (!isTimeComponent) {
                    if (unitChar != 'D') {
                        throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
                    }
                    DurationUnit.DAYS
                } else {
                    when (unitChar) {
                        'H' -> DurationUnit.HOURS
                        'M' -> DurationUnit.MINUTES
                        'S' -> DurationUnit.SECONDS
                        else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
                    }
                }
                // DurationUnit constants rise from nanoseconds to days, so each component needs a
                // strictly smaller unit than the one before: "PT1H30M" passes, while "PT30M1H" and
                // a repeated unit as in "PT1M2M" throw.
                if (previousUnit != null && previousUnit <= unit) {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }
                // Only seconds may carry a fraction, and only with a digit before the dot:
                // "PT0.5S" adds u(0) and then t(0.5) = 500,000,000 ns, while ".5S" or "1.5M" reach
                // o and fail in toLong.
                val dotIndex = component.indexOf('.')
                if (unit == DurationUnit.SECONDS && dotIndex > 0) {
                    val wholePart = component.substring(0, dotIndex)
                    val withWhole = result + u(o(wholePart), unit)
                    val fractionPart = component.substring(dotIndex)
                    result = withWhole + t(fractionPart.toDouble(), unit)
                } else {
                    result += u(o(component), unit)
                }
                previousUnit = unit
            }
            // For "-P2DT0.5S" the sum of 2 days and 0.5 seconds is negated here.
            if (isNegative) {
                result = -result
            }
            return result
        }

        /**
         * The conversion reads the current density, so this must be called while composing.
         */
        @JvmStatic
        @Composable
        fun WindowInsets.b(): PaddingValues {
            return asPaddingValues()
        }

        /** Collects the flow into a remembered state, optionally in the given context. */
        @JvmStatic
        @Composable
        fun <T> Flow<T>.c(initial: T, context: CoroutineContext = EmptyCoroutineContext): MutableState<T> {
            // Created once with initial and kept across recompositions, so a restarted effect does
            // not reset it and the last collected value stays until the new collection emits.
            val state: MutableState<T> = remember { n(initial) }
            // Keyed on the flow and the context, so changing either cancels the running collection
            // and starts a new one; with the empty context the flow is collected directly in the
            // effect's scope.
            LaunchedEffect(this, context) {
                if (context == EmptyCoroutineContext) {
                    this@c.collect { state.value = it }
                } else {
                    withContext(context) {
                        this@c.collect { state.value = it }
                    }
                }
            }
            return state
        }

        /**
         * Seeds the state with the flow's current value, so the first composition shows it without
         * waiting for collection.
         */
        @JvmStatic
        @Composable
        fun <T> StateFlow<T>.d(): MutableState<T> {
            return this.c(value, EmptyCoroutineContext)
        }

        /** Thread-local list of derived state observers, created on first use. */
        @JvmStatic
        internal fun e(): MutableVector<DerivedStateObserver> {
            // Calls an internal runtime function, which is reachable only because of the
            // file-level suppression.
            return androidx.compose.runtime.derivedStateObservers()
        }

        /**
         * The returned State recomputes calculation from the snapshot states it reads, using the
         * default policy.
         */
        @JvmStatic
        fun <T> f(calculation: () -> T): State<T> {
            return derivedStateOf(calculation)
        }

        /**
         * Here policy decides whether a recomputed result counts as a change for readers.
         */
        @JvmStatic
        fun <T> g(policy: SnapshotMutationPolicy<T>, calculation: () -> T): State<T> {
            return derivedStateOf(policy, calculation)
        }

        /** Raw duration value counted in milliseconds (lowest bit set). */
        @JvmStatic
        fun h(millis: Long): Duration {
            // For example, h(3) stores raw 7: 3 shifted left gives 6, plus the marker bit.
            return Duration((millis shl 1) + 1L)
        }

        /** Keeps nanosecond precision when the value fits, otherwise stores milliseconds. */
        @JvmStatic
        fun i(millis: Long): Duration {
            // A value in range is scaled to nanoseconds, so i(1500) gives j(1,500,000,000);
            // anything larger in magnitude is clamped and kept in milliseconds through h.
            return if (millis in -4611686018426L..4611686018426L) {
                j(millis * 1000000)
            } else {
                h(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))
            }
        }

        /** Raw duration value counted in nanoseconds (lowest bit clear). */
        @JvmStatic
        fun j(nanos: Long): Duration {
            // For example, j(5) stores raw 10, and the clear lowest bit tells it apart from h
            // values.
            return Duration(nanos shl 1)
        }

        /**
         * Each call wraps lockMethodFlow first in UserSessionFilterFlow and then in
         * UserSessionMapFlow, building new wrappers around the same source.
         */
        @JvmStatic
        fun UserSessionService.k(): UserSessionMapFlow {
            val source = lockMethodFlow
            val wrapper = UserSessionFilterFlow(source)
            return UserSessionMapFlow(wrapper)
        }

        /**
         * The policy decides whether a write counts as a change and notifies readers.
         */
        @JvmStatic
        fun <T> m(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> {
            return mutableStateOf(value, policy)
        }

        /**
         * Structural equality means that writing a value equal by == to the current one notifies
         * no readers.
         */
        @JvmStatic
        fun <T> n(value: T): MutableState<T> {
            return m(value, structuralEqualityPolicy())
        }

        /** Parses a numeric duration component, saturating all-digit values too long for a Long. */
        @JvmStatic
        fun o(value: String): Long {
            val length = value.length
            val startIndex = if (length > 0 && value[0] in "+-") 1 else 0
            // Past 16 characters after the sign, an all-digit value returns Long.MAX_VALUE, or
            // Long.MIN_VALUE when it starts with '-', instead of reaching toLong.
            if (length - startIndex > 16) {
                val allDigits = (startIndex..value.lastIndex).all { value[it] in '0'..'9' }
                if (allDigits) {
                    return if (value[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
                }
            }
            // A leading '+' is removed first; any other non-digit, such as the dot in "1.5", makes
            // toLong throw NumberFormatException.
            return (if (value.startsWith("+")) value.drop(1) else value).toLong()
        }

        @JvmStatic
        @Composable
        fun <T> p(value: T): MutableState<T> {
            // The same state object is kept across recompositions and overwritten with the latest
            // value on each one, so lambdas holding it read the current value; an equal value
            // notifies nothing under the structural policy.
            val state: MutableState<T> = remember { n(value) }
            state.value = value
            return state
        }

        /** Re-evaluates the block whenever a snapshot is applied and emits changed results. */
        @JvmStatic
        fun <T> q(block: () -> T): Flow<T> = flow {
            // The channel is conflated, so a burst of applies collapses into one pending signal
            // that triggers one run of block, and trySend never suspends inside the observer.
            val changes = Channel<Unit>(Channel.CONFLATED)
            // The observer is registered before the first evaluation, so an apply during that
            // evaluation still triggers a recheck.
            val handle = Snapshot.registerApplyObserver { _, _ -> changes.trySend(Unit) }
            try {
                var lastValue = block()
                emit(lastValue)
                // The channel is never closed, so the loop ends only when collection is cancelled,
                // and finally then unregisters the observer.
                for (change in changes) {
                    val newValue = block()
                    // A result equal by == to the last emitted one is dropped.
                    if (newValue != lastValue) {
                        lastValue = newValue
                        emit(newValue)
                    }
                }
            } finally {
                handle.dispose()
            }
        }

        /**
         * Both r and s resolve string resources from the composition, so they must be called while
         * composing; s passes formatArgs on to the format.
         */
        @JvmStatic
        @Composable
        fun r(id: Int): String {
            return stringResource(id)
        }

        @JvmStatic
        @Composable
        fun s(id: Int, vararg formatArgs: Any): String {
            return stringResource(id, *formatArgs)
        }

        /**
         * Converts to nanoseconds and rounds, and NaN fails require with IllegalArgumentException;
         * t(0.5, SECONDS) gives j(500,000,000), while results outside the nanosecond range are
         * converted again to whole milliseconds and passed to i.
         */
        @JvmStatic
        fun t(value: Double, unit: DurationUnit): Duration {
            val nanos = kotlin.time.convertDurationUnit(value, unit, DurationUnit.NANOSECONDS)
            require(!nanos.isNaN()) { "Duration value cannot be NaN." }
            val roundedNanos = nanos.roundToLong()
            return if (roundedNanos in -4611686018426999999L..4611686018426999999L) {
                j(roundedNanos)
            } else {
                i(kotlin.time.convertDurationUnit(value, unit, DurationUnit.MILLISECONDS).roundToLong())
            }
        }

        @JvmStatic
        fun u(value: Long, unit: DurationUnit): Duration {
            val nanoseconds = DurationUnit.NANOSECONDS
            // Largest value of this unit that still fits in nanosecond precision
            val maxInUnit = kotlin.time.convertDurationUnit(4611686018426999999L, nanoseconds, unit)
            // Values inside the bound convert exactly, so u(2, DAYS) gives j(172,800,000,000,000).
            if (value in -maxInUnit..maxInUnit) {
                return j(kotlin.time.convertDurationUnit(value, unit, nanoseconds))
            }
            // Larger values become whole milliseconds; TimeUnit.convert saturates at the Long
            // bounds, and the clamp keeps the left shift in h from overflowing.
            val targetUnit = DurationUnit.MILLISECONDS
            return h(
                targetUnit.timeUnit.convert(value, unit.timeUnit)
                    .coerceIn(-4611686018427387903L, 4611686018427387903L)
            )
        }

        /**
         * For each side, the union takes the larger of the two insets.
         */
        @JvmStatic
        fun WindowInsets.v(insets: WindowInsets): WindowInsets {
            return union(insets)
        }
    }
}
