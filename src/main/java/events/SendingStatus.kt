package events

/**
 * A queued analytics event's sending state, kept by name in the queue's sending column.
 */
enum class SendingStatus {
  NOT_SENT,
  SENDING
}
