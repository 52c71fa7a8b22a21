/*
 * Groups the support chat, configuration and store dependencies behind one interface.
 */
package app.support.intercom

import app.configuration.ConfigurationRepository
import zenmedex.ZenmeDexStore

interface AppServices {

    val supportChat: SupportChatService

    val analytics: ConfigurationRepository

    val zenmeDex: ZenmeDexStore
}
