package app.analytics

import events.SendingStatus
import java.util.ArrayList

interface EventSinkV2 {
  /**
   * The storage element type is left open as a star projection.
   */
  fun getStorage(): sg.d_2<*>

  fun remove(event: ArrayList<String>)

  fun flush()

  fun send(type: SendingStatus, events: ArrayList<String>)

  fun reportError(message: String)
}
