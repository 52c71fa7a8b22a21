package identity

import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Typed read of the result a ChangeLockMethodFlowActivity puts in its result intent.
 */
object ChangeLockMethodResultExtra {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun read(intent: Intent): NavigationContracts.ChangeLockMethodResult? = intent.getParcelableExtra(
        "com.obvedex.identity.ChangeLockMethodFlowActivity.RESULT_EXTRA",
        NavigationContracts.ChangeLockMethodResult::class.java,
    )
}

/**
 * Typed read of the result a LoginFlowActivity puts in its result intent.
 */
object LoginFlowResultExtra {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun read(intent: Intent): NavigationContracts.LoginFlowResult? = intent.getParcelableExtra(
        "com.obvedex.identity.LoginFlowActivity.RESULT_EXTRA",
        NavigationContracts.LoginFlowResult::class.java,
    )
}
