/*
 * Static helpers that each build one Android framework object (request builders, audio and codec
 * objects, playback parameters) or read one accessor, and return it unchanged. They keep no state
 * and do not call each other, so any can be used alone in any order.
 */
package androidx.tracing;

import android.adservices.topics.GetTopicsRequest;
import android.app.job.JobInfo;
import android.media.ApplicationMediaCapabilities;
import android.media.AudioFocusRequest;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.PlaybackParams;
import android.net.Uri;
import android.window.OnBackInvokedDispatcher;

import com.applovin.adview.AppLovinFullscreenActivity;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static void m_6() {
    }

    public static void m$1() {
    }

    public static void m$2() {
    }

    public static GetTopicsRequest.Builder m() {
        return new GetTopicsRequest.Builder();
    }

    /**
     * The int goes straight to the TriggerContentUri constructor as its flags.
     */
    public static JobInfo.TriggerContentUri m(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    public static ApplicationMediaCapabilities.Builder m_3() {
        return new ApplicationMediaCapabilities.Builder();
    }

    public static AudioFocusRequest.Builder m(int i) {
        return new AudioFocusRequest.Builder(i);
    }

    /**
     * Starts a builder from an existing request's settings, whereas the overload above takes only
     * a focus gain type.
     */
    public static AudioFocusRequest.Builder m(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static AudioTrack.Builder m_4() {
        return new AudioTrack.Builder();
    }

    /**
     * Arguments pass in order as the encrypted-block count, then the skipped-block count.
     */
    public static MediaCodec.CryptoInfo.Pattern m(int i, int i2) {
        return new MediaCodec.CryptoInfo.Pattern(i, i2);
    }

    public static PlaybackParams m_5() {
        return new PlaybackParams();
    }

    /**
     * Calling this with a null activity throws NullPointerException.
     */
    public static OnBackInvokedDispatcher m(AppLovinFullscreenActivity appLovinFullscreenActivity) {
        return appLovinFullscreenActivity.getOnBackInvokedDispatcher();
    }

    public static void m$3() {
    }
}
