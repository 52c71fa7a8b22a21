/*
 * Holds the composable lambdas for the employee-not-set-up state: a default animation, a title, a
 * message and the full screen.
 */
package app.compose.screens

import androidx.camera.core.impl.e0_2
import androidx.compose.runtime.Composable
import app.animation.HandWithPhoneAnimation
import com.obvedex.payday.R
import j1.u8_2

internal object HomeComposables {
    val defaultContent: @Composable () -> Unit = {
        HandWithPhoneAnimation()
    }
    val employeeNotSetupTitle: @Composable () -> Unit = {
        u8_2.b(e0_2.r(R.string.home_employee_not_setup_title))
    }
    val employeeNotSetupMessage: @Composable () -> Unit = {
        u8_2.b(e0_2.r(R.string.home_employee_not_setup_message))
    }
    val employeeNotSetupScreen: @Composable () -> Unit = {
        EmployeeNotSetupScreen()
    }
}
