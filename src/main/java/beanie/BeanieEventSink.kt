package beanie

import com.obvedex.beanie.BeanieEvent

/**
 * Where analytics events go to be sent.
 */
interface BeanieEventSink {
  fun send(event: BeanieEvent)
}
