package app.manageaccounts.viewstate

import androidx.camera.core.impl.e0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.icons.doneIcon
import app.xui.ImageVectorIconButton
import com.obvedex.payday.R

class TopAppBarActions(
    val handler: ManageAccountsEffectHandler,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, unused: Int) {
        val icon = doneIcon()
        val descriptionRes = R.string.exp_assign_bank_accounts_done_button_content_description
        val description: String = e0_2.r(descriptionRes, composer)
        // A new click handler is built on each recomposition. Tapping done launches
        // OnUpdateAccountsClickCoroutine with the state read at that moment.
        ImageVectorIconButton(
          imageVector = icon,
          contentDescription = description,
          onClick = UpdateAccountsClickRef(handler),
          composer = composer,
        )
    }
}
