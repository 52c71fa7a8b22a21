/*
 * Supplies the image and title composables used by the empty search card, plus a composable that
 * renders that card.
 */
package employeesearch

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

object EmptyStateComposables {

     /**
      * Renders SearchScreen with the fixed query "John". That screen uses emptyIconContent and
      * emptyStateContent from this object.
      */
     val placeholderNameContent: @Composable () -> Unit = {
        EmployeeSearchScreen.SearchScreen("John")
    }

     val emptyIconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.xui_cat_box),
            contentDescription = null,
        )
    }

     val emptyStateContent: @Composable () -> Unit = {
        Text(stringResource(R.string.no_employees_found_title))
    }
}
