/*
 * Maps a row's id, event, timestamp and sending values to a QueuedEventV2; the V2 storage() uses
 * it as the row mapper, so its parameters must follow column order.
 */
package eventqueue

import app.analytics.QueuedEventV2
import events.SendingStatus
import kotlin.Function4

object QueuedEventV2Constructor: Function4<Long, String, String, SendingStatus, QueuedEventV2> {
    override fun invoke(
        id: Long,
        event: String,
        timestamp: String,
        sending: SendingStatus
    ): QueuedEventV2 = QueuedEventV2(
        id = id,
        event = event,
        timestamp = timestamp,
        sending = sending
    )
}
