package app.analytics

import com.squareup.sqldelight.Query
import events.SendingStatus

interface EventSink {
  /**
   * The events not being sent, newest first (at most 50).
   */
  fun storage(): Query<QueuedEvent>

  fun remove(ids: List<Long>)

  fun flush()

  fun send(sending: SendingStatus, ids: List<Long>)

  fun reportError(message: String)
}
