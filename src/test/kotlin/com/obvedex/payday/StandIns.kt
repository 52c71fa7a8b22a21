package com.obvedex.payday

import stubs.server.StandInServers

/** Starts the stand-in servers once and points the app's settings at them. */
object StandIns {
    val servers: StandInServers.Running by lazy {
        StandInServers.start().also {
            System.setProperty("payday.identityUrl", it.identityUrl)
            System.setProperty("payday.apiUrl", it.apiUrl)
        }
    }
}
