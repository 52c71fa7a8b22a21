/*
 * Translates six LeaveStatus values to lower-case strings and back. Reading never fails, since
 * unrecognised text becomes UNKNOWN. Writing is strict: a status without a string here, UNKNOWN
 * included, raises SerializationException, so a decoded UNKNOWN cannot be written back out.
 */
package app.serialization

import app.leave.model.LeaveStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LeaveStatusSerializer : KSerializer<LeaveStatus> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Leave Status", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LeaveStatus {
        // Matching is exact and case-sensitive, so 'Approved' and 'unknown' both decode to
        // UNKNOWN.
        return when (decoder.decodeString()) {
            "new" -> LeaveStatus.NEW
            "requested" -> LeaveStatus.REQUESTED
            "approved" -> LeaveStatus.APPROVED
            "rejected" -> LeaveStatus.REJECTED
            "scheduled" -> LeaveStatus.SCHEDULED
            "completed" -> LeaveStatus.COMPLETED
            else -> LeaveStatus.UNKNOWN
        }
    }

    override fun serialize(encoder: Encoder, value: LeaveStatus) {
        // The exception thrown by the else branch propagates out of the encoder and aborts
        // encoding of the whole enclosing object, not just this field.
        encoder.encodeString(
            when (value) {
                LeaveStatus.APPROVED -> "approved"
                LeaveStatus.NEW -> "new"
                LeaveStatus.REJECTED -> "rejected"
                LeaveStatus.REQUESTED -> "requested"
                LeaveStatus.SCHEDULED -> "scheduled"
                LeaveStatus.COMPLETED -> "completed"
                else -> throw SerializationException("Cannot serialize leave status $value")
            }
        )
    }
}
