/*
 * Update that marks a lock flow launched, so LockFlowViewModel initialises it once.
 */
package app.identity.flow

internal object LockFlowLaunchedUpdate : (LockFlowState) -> LockFlowState by { it.copy(hasLaunched = true) }
