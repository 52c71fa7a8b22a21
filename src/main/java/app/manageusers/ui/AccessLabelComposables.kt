package app.manageusers.ui

import androidx.camera.core.impl.e0_2
import androidx.compose.runtime.Composable
import app.ui.TabLabel
import com.obvedex.payday.R

internal object AccessLabelComposables {
    /**
     * Tab order must match EmployeePagerPage: index 0 with access, 1 without.
     */
    internal val accessLabelsLambda: @Composable() (() -> Unit) = {
        TabLabel(index = 0, title = e0_2.r(R.string.with_access_label))
        TabLabel(index = 1, title = e0_2.r(R.string.without_access_label))
    }
}
