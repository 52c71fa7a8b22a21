/*
 * Declares the support chat operations: setup, user identity and hash, custom attributes, upload
 * scheduling, event logging and showing the chat.
 */
package app.support.intercom

interface SupportChatService {

    fun initialize(appId: String, apiKey: String)

    fun updateUserAttributes(attributes: Map<String, Any>)

    fun login(userId: String)

    fun logout2()

    fun setUserHash2(hash: String)

    fun enqueueUploadWork()

    fun logScreenViewed()

    fun logTimesheetSubmitted(mode: TimesheetTrackingMode)

    fun present()
}
