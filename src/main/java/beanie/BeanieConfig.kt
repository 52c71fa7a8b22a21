package beanie

/**
 * The analytics client's settings (written: the tree holds only its readers). profile gives the
 * signed-in user and organisation that events are sent for.
 */
class BeanieConfig(
  val appName: String,
  val appComponentId: String,
  val sourceDomain: String,
  val isUat: Boolean,
  val isDebug: Boolean,
  val isImmediateFlush: Boolean,
  val profile: () -> BeanieProfile
)
