/*
 * Mirrors the first queued-event row type for the V2 sink, with four immutable fields,
 * field-by-field equality, and a multi-line toString built with trimMargin.
 */
package app.analytics

import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.EnumColumnAdapter
import events.SendingStatus

class QueuedEventV2(
  val id: Long,
  val event: String,
  val timestamp: String,
  val sending: SendingStatus
) {
  class QueueHolderV2(
    queue: EnumColumnAdapter<SendingStatus>
  ) {
    val queue: ColumnAdapter<SendingStatus, String> = queue
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // An instance of the other queued-event class is never equal here, even when all four fields
    // match.
    if (other !is QueuedEventV2) return false

    if (id != other.id) return false
    if (event != other.event) return false
    if (timestamp != other.timestamp) return false
    if (sending != other.sending) return false

    return true
  }

  override fun hashCode(): Int {
    // Each step multiplies the running hash by 31 before adding the next field, so swapping two
    // fields' values changes the result.
    var result = id.hashCode()
    result = 31 * result + event.hashCode()
    result = 31 * result + timestamp.hashCode()
    result = 31 * result + sending.hashCode()
    return result
  }

  override fun toString(): String = """
  |QueuedBeanieEventV2 [
  |  id: $id
  |  event: $event
  |  timestamp: $timestamp
  |  sending: $sending
  |]
  """.trimMargin()
}
