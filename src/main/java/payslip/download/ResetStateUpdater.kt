package payslip.download

import app.async.AsyncState
import java.io.File

/** Sets the [DownloadManagerViewModel] state to [AsyncState.none]. */
object ResetStateUpdater : (AsyncState<File>) -> AsyncState<File> {
    override fun invoke(state: AsyncState<File>): AsyncState<File> {
        // Gives the same result as ClearStateUpdater; used after a download succeeds or fails.
        return AsyncState.none()
    }
}
