/*
 * Supplies a codec scoring function and a listener callback; both constructor arguments are
 * ignored.
 */
package unnamed

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.mediacodec.d_2
import gc.c0_2
import jc.p_2

/**
 * Scores codecs whose name starts with "OMX.google" above all others.
 */
class CodecFilter(
    @Suppress("UNUSED_PARAMETER") source: la.b_2.a_2,
    @Suppress("UNUSED_PARAMETER") data: c0_2
) : MediaCodecUtil.e_2<d_2>, p_2.a_2<la.b_2> {
    /**
     * Returns 1 on a prefix match and 0 otherwise; the comparison is case-sensitive.
     */
    override fun a(mediaCodecInfo: d_2): Int = if (mediaCodecInfo.a.startsWith(CODEC_NAME_PREFIX)) { 1 } else { 0 }

    override fun invoke(listener: la.b_2) {
        listener.f0()
    }

    private companion object {
        const val CODEC_NAME_PREFIX = "OMX.google"
    }
}
