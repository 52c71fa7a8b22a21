/*
 * Creates a ViewPager2 with swiping disabled, so only code changes pages, backed by the activity's
 * shellLazy adapter.
 */
package app.activity

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import com.obvedex.home.HomeActivity

class HomePagerFactory(private val activity: HomeActivity) : (Context) -> ViewPager2 {
    override fun invoke(context: Context) = ViewPager2(context).apply {
        isUserInputEnabled = false
        adapter = activity.shellLazy.value
    }
}
