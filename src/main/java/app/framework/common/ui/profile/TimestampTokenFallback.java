/*
 * Supplies the replacement token when the advertising id lookup errors. It ignores the error's
 * content and reads the install id from DeviceIdStore. It returns the current time paired with an
 * MD5 hex of the install id, the same fixed string and that time, in the format
 * AdvertisingIdTokenSource emits.
 */
package app.framework.common.ui.profile;

import com.facebook.appevents.TokenHash;
import kotlin.jvm.internal.Intrinsics;

import device.DeviceIdStore;

import kotlin.Pair;

public final class TimestampTokenFallback implements io.reactivex.functions.Function<Throwable, Pair<Long, String>> {
    public final ProfileFragment fragment;

    @Override
    public final Pair<Long, String> apply(Throwable obj) {
        ProfileFragment profileFragment = this.fragment;
        Throwable error = obj;
        ProfileFragment.Companion companion = ProfileFragment.Companion;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        // The error must be non-null but is otherwise unused.
        Intrinsics.checkNotNullParameter(error, "it");
        // Unlike the advertising-id path, this id is neither saved to DeviceIdStore nor set on
        // RepositoryProvider.
        String installId = DeviceIdStore.getInstallId(profileFragment.requireContext().getApplicationContext());
        long currentTimeMillis = System.currentTimeMillis();
        return new Pair<>(Long.valueOf(currentTimeMillis), TokenHash.md5Hex(installId + "SALT_PLACEHOLDER" + currentTimeMillis));
    }

    public TimestampTokenFallback(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }
}
