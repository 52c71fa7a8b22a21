// Launcher (the host's part, not a test): starts the stand-in servers, points the app's settings at
// them and starts the app under Robolectric from the manifest's launcher activity, then prints
// what the screen shows. With -Dlaunch.login=true it also taps "Log in" and lets the host run the
// login flow (the host plays the browser), printing each screen it settles on.
// Run: mvn -q -B -Dkotlin.compiler.daemon=false test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -DredirectTestOutput=false
package stubs.launcher

import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServers

// The device's back camera is the camera stand-in (CameraStandIn.kt), as in the tests.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CameraProviderStandIn::class, CameraProviderCompanionStandIn::class, ImageAnalysisStandIn::class, ImageCaptureStandIn::class])
class AppLauncher {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            val servers = StandInServers.start()
            System.setProperty("payday.identityUrl", servers.identityUrl)
            System.setProperty("payday.apiUrl", servers.apiUrl)
            System.setProperty("payday.analyticsUrl", servers.analyticsUrl)
            println("stand-in servers: identity ${servers.identityUrl}, api ${servers.apiUrl}")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launch() {
        val host = Host(compose::waitForIdle)
        host.launchApp()
        show(host)
        if (System.getProperty("launch.login") == "true") {
            compose.onNodeWithText("Log in").performClick()
            host.settle()
            show(host)
            compose.onNodeWithText("PIN", substring = true).performClick()
            host.settle()
            show(host)
            "1234".forEach { compose.onNodeWithText(it.toString()).performClick() }
            host.settle()
            show(host)
        }
    }

    private fun show(host: Host) {
        compose.waitForIdle()
        println("== ${host.top.javaClass.name}")
        if (compose.onAllNodes(isRoot()).fetchSemanticsNodes(atLeastOneRootRequired = false).isEmpty()) return
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach { index ->
            println(compose.onAllNodes(isRoot())[index].printToString())
        }
    }
}
