/*
 * Holds two untyped values and reads them back under one of two interfaces: an uploader with a map
 * reports dropped log events, a string id with a native-ad entry stores a loaded ad. The other
 * method fails its first cast with ClassCastException.
 */
package app.framework.common.ads;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import nativead.NativeAd;

// Meaning of first and second depends on which callback is used.
public final class NativeAdCallbacks implements NativeAd.OnNativeAdLoadedListener, sync.SyncGuard.CriticalSection {
    public final Object first;
    public final Object second;

    @Override
    public final Object reportDroppedEvents() {
        final upload.Uploader uploader = (upload.Uploader)this.first;
        final Map map = (Map)this.second;
        Objects.requireNonNull(uploader);
        // Each entry becomes one dropped-event record with its Integer value as the count, its
        // String key last and reason INVALID_PAYLOD; an empty map records nothing, yet null is
        // still returned.
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            uploader.metricsStore.recordLogEventDropped(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        final String id = (String)this.first;
        final CachedAd.NativeAdEntry entry = (CachedAd.NativeAdEntry)this.second;
        final AdManager.Companion companion = AdManager.Companion;
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(entry, "$native");
        nativeAd.getBody();
        // The ad is stored before the state changes, so once the entry reads LOADED its nativeAd
        // is already set.
        entry.nativeAd = nativeAd;
        entry.setState(LoadingState.LOADED);
    }
    
    public NativeAdCallbacks(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }
}
