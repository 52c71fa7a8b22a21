package beanie

import com.obvedex.beanie.internal.events.AssembledBeanieEvent
import com.obvedex.beanie.internal.events.AssembledBeanieEventV2

/**
 * What BeanieLogger.eventSink is told (written: the tree holds only its readers): an event queued,
 * or a problem reported.
 */
sealed class BeanieEventResult {
  internal class SuccessResult(val event: AssembledBeanieEvent) : BeanieEventResult()
  internal class SuccessV2Result(val eventV2: AssembledBeanieEventV2) : BeanieEventResult()
  class ErrorResult(val message: String, val cause: Throwable?) : BeanieEventResult()
  class FailureResult(val message: String, val cause: Throwable?) : BeanieEventResult()
}
