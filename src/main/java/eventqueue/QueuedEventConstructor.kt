/*
 * Maps a row's id, event, timestamp and sending values to a QueuedEvent; storage() uses it as the
 * row mapper, so parameter order must follow column order.
 */
package eventqueue

import app.analytics.QueuedEvent
import events.SendingStatus
import kotlin.Function4

object QueuedEventConstructor: Function4<Long, String, String, SendingStatus, QueuedEvent> {
    override fun invoke(
        id: Long,
        event: String,
        timestamp: String,
        sending: SendingStatus
    ): QueuedEvent = QueuedEvent(
        id = id,
        event = event,
        timestamp = timestamp,
        sending = sending
    )
}
