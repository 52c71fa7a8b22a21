/*
 * Renders a back icon button whose click is forwarded to the activity's back-pressed dispatcher,
 * shaped as a composable lambda that takes a composer and change flags.
 */
package app.expense.editclaim

import app.ui.ImageVectorIconButton
import com.obvedex.payday.R

class BackButtonContent(
    private val activity: androidx.activity.x_2?
) : (q1.j_2, Int) -> Unit {
    override fun invoke(composer: q1.j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.x()
        } else {
            // A null activity, or one with no dispatcher, turns the click into a no-op through the
            // safe calls.
            ImageVectorIconButton(
                null,
                false,
                imageVector = l1.b_2.a(),
                contentDescription = androidx.camera.core.impl.e0_2.r(
                    R.string.content_description_back_button,
                    composer
                ),
                onClick = { activity?.onBackPressedDispatcher?.c() },
                composer,
                0,
                3,
            )
        }
    }
}
