/*
 * Static helper that returns a new AudioFocusRequest.Builder initialised from an existing
 * request's settings.
 */
package io.intercom.android.sdk.push;

import android.media.AudioFocusRequest;

public final class AudioFocusRequests {
    public static AudioFocusRequest.Builder copyBuilder(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }
}
