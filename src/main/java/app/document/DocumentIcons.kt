package app.document

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.obvedex.payday.R

/** The document buttons' icons (the open icon is a placeholder drawable). */
internal object DocumentIcons {
    val openContent: ImageVector
        @Composable get() = ImageVector.vectorResource(R.drawable.exp_ic_open_receipt)

    val addContent: ImageVector = Icons.Filled.Add
}
