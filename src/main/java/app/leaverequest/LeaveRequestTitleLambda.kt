package app.leaverequest

import androidx.camera.core.impl.e0_2
import androidx.compose.runtime.Composable
import com.obvedex.payday.R
import j1.u8_2

class LeaveRequestTitleLambda(val isEdit:Boolean):@Composable ()->Unit {
    @Composable
    override fun invoke(): Unit = u8_2.b(
        e0_2.r(
            when {
                // Edit mode shows the edit title; anything else shows the plain request title.
                isEdit -> R.string.l_edit_leave_request_title
                else -> R.string.l_leave_request_title
            },
        ),
    )
}
