/*
 * Two-state update outcome; each object overrides toString with its own name.
 */
package app.manageaccounts.viewstate

sealed class UpdateResult {
  data object UpdateSucceed : UpdateResult() {
    override fun toString(): String {
      return "UpdateSucceed"
    }
  }
  data object UpdateFailed : UpdateResult() {
    override fun toString(): String {
      return "UpdateFailed"
    }
  }
}
