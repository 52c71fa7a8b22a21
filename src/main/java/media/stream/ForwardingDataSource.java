/*
 * Wraps another DataSource, passing each call to it while caching the URI and response headers of
 * the current open and counting the bytes read. open records the requested URI first, then
 * replaces it and the headers with what the upstream reports once opened. read adds each result
 * other than end of input to a running total that neither open nor close resets.
 */
package media.stream;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@Deprecated
public final class ForwardingDataSource implements DataSource {
    public final DataSource upstream;
    public Uri uri;
    public Map<String, List<String>> responseHeaders;
    /**
     * Cumulative across every open over this object's lifetime.
     */
    public long bytesTransferred;

    public ForwardingDataSource(DataSource upstream) {
        Objects.requireNonNull(upstream);
        this.upstream = upstream;
        this.uri = Uri.EMPTY;
        this.responseHeaders = Collections.emptyMap();
    }

    @Override
    public final void close() throws IOException {
        upstream.close();
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        // Set before opening so that the requested URI and empty headers remain if upstream.open
        // throws.
        this.uri = dataSpec.uri;
        this.responseHeaders = Collections.emptyMap();
        long result = upstream.open(dataSpec);
        // getUri and getResponseHeaders forward to the upstream, so these capture its state after
        // opening rather than the DataSpec's URI.
        Uri newUri = getUri();
        Objects.requireNonNull(newUri);
        this.uri = newUri;
        this.responseHeaders = getResponseHeaders();
        return result;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        Objects.requireNonNull(transferListener);
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = upstream.read(buffer, offset, length);
        // A result of -1 marks end of input and is not counted.
        if (bytesRead != -1) {
            bytesTransferred += bytesRead;
        }
        return bytesRead;
    }
}
