/*
 * Callbacks for a transfer's start, byte progress and end, each given the DataSpec and a network
 * flag, plus a completion call that takes no arguments.
 */
package media.stream;

import com.google.android.exoplayer2.upstream.DataSpec;

@Deprecated
public interface TransferListener {
    public void onTransferStart(DataSpec dataSpec, boolean isNetwork);

    public void onBytesTransferred(DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    public void onTransferEnd(DataSpec dataSpec, boolean isNetwork);

    public void onTransferComplete();
}
