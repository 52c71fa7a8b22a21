// Stand-in: replaces the maker's analytics event service (Beanie), whose client is out of the build; events are only logged.
package beanie

import com.obvedex.beanie.BeanieEvent
import timber.log.Timber

class LoggingBeanieEventSink : BeanieEventSink {
  override fun send(event: BeanieEvent) {
    Timber.d("Beanie event %s", event)
  }
}
