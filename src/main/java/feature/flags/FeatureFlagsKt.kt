package feature.flags

import app.featureflags.Feature
import app.featureflags.FeatureManager

/** Whether the flag is on, as the registered feature provider reports it. */
fun Feature<Boolean>.isEnabled(): Boolean = FeatureManager.isEnabled(this)
