/*
 * Maps each ShiftValidationError case to a camel-case string and back, one string per case.
 * Decoding never fails, because any string without a branch becomes Unknown. Encoding has a branch
 * for every case, and 'unknown' returns to Unknown through the decode else, so each value written
 * reads back as the same case.
 */
package app.serialization

import app.validation.ShiftValidationError
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class IntervalIssueSerializer : KSerializer<ShiftValidationError> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Interval Issue", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ShiftValidationError {
        val s = decoder.decodeString()
        // Matching is exact and case-sensitive, so 'InvalidDigit' or a value with surrounding
        // spaces decodes to Unknown.
        return when (s) {
            "invalidDigit" -> ShiftValidationError.InvalidDigit
            "invalidChar" -> ShiftValidationError.InvalidChar
            "crossesMidnight" -> ShiftValidationError.CrossesMidnight
            "intervalsExceedLimit" -> ShiftValidationError.IntervalsExceedLimit
            "breakOutOfBounds" -> ShiftValidationError.BreakOutOfBounds
            "breakEqualsWork" -> ShiftValidationError.BreakEqualsWork
            "breakOverlap" -> ShiftValidationError.BreakOverlap
            "workOverlap" -> ShiftValidationError.WorkOverlap
            "breakWithNoWork" -> ShiftValidationError.BreakWithNoWork
            else -> ShiftValidationError.Unknown
        }
    }

    override fun serialize(encoder: Encoder, value: ShiftValidationError) {
        // This when has no else and is used as a value, so it must cover every
        // ShiftValidationError case. A new case will not compile until it gets a string here, and
        // it also needs a decode branch or it will read back as Unknown.
        encoder.encodeString(
            when (value) {
                ShiftValidationError.InvalidDigit -> "invalidDigit"
                ShiftValidationError.InvalidChar -> "invalidChar"
                ShiftValidationError.CrossesMidnight -> "crossesMidnight"
                ShiftValidationError.IntervalsExceedLimit -> "intervalsExceedLimit"
                ShiftValidationError.BreakOutOfBounds -> "breakOutOfBounds"
                ShiftValidationError.BreakEqualsWork -> "breakEqualsWork"
                ShiftValidationError.BreakOverlap -> "breakOverlap"
                ShiftValidationError.WorkOverlap -> "workOverlap"
                ShiftValidationError.BreakWithNoWork -> "breakWithNoWork"
                ShiftValidationError.Unknown -> "unknown"
            }
        )
    }
}
