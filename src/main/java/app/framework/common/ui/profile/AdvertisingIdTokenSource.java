/*
 * Produces a timestamped hash token for the login Single. It reads the Google Play advertising id.
 * If that id is empty or made only of zeros, underscores and hyphens, it uses the stored install
 * id instead. It then emits the current time paired with an MD5 hex of the id, a fixed string and
 * that same time. A usable advertising id is also saved to DeviceIdStore and set as the device id
 * on RepositoryProvider.INSTANCE before the token is emitted.
 */
package app.framework.common.ui.profile;

import app.framework.common.injection.RepositoryProvider;

import com.facebook.appevents.TokenHash;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import kotlin.jvm.internal.Intrinsics;

import device.DeviceIdStore;

import java.io.IOException;
import java.util.regex.Pattern;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.Pair;

public final class AdvertisingIdTokenSource implements SingleOnSubscribe<Pair<Long, String>> {
    /**
     * Supplies the Context for both id lookups. requireContext throws IllegalStateException if
     * subscription happens after the fragment has detached.
     */
    public final ProfileFragment fragment;

    @Override
    public final void subscribe(SingleEmitter<Pair<Long, String>> emitter) throws GooglePlayServicesNotAvailableException,
            GooglePlayServicesRepairableException, IOException {
        String deviceId;
        int i;
        ProfileFragment profileFragment = this.fragment;
        ProfileFragment.Companion companion = ProfileFragment.Companion;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        String id = AdvertisingIdClient.getAdvertisingIdInfo(profileFragment.requireContext().getApplicationContext()).getId();
        if (id != null) {
            deviceId = id;
        } else {
            deviceId = "";
        }
        // Matches ids made entirely of '0', '_' and '-'. For example, 0000-0000 matches but
        // 0a00-0000 does not.
        Pattern zeroPattern = Pattern.compile("^[0_\\-]+$");
        // i is 1 for a non-empty id and 0 otherwise. A null id, already turned into an empty
        // string, therefore takes the install-id branch.
        if (deviceId.length() > 0) {
            i = 1;
        } else {
            i = 0;
        }
        // An empty or zeroed-out advertising id falls back to the install id
        if (i == 0 || zeroPattern.matcher(deviceId).matches()) {
            String installId = DeviceIdStore.getInstallId(profileFragment.requireContext().getApplicationContext());
            Intrinsics.checkNotNullExpressionValue(installId, "getInstallId(requireContext().applicationContext)");
            deviceId = installId;
        } else {
            // Only an accepted advertising id is persisted and published. The install-id branch
            // leaves DeviceIdStore's advertising id and the repository's device id unchanged.
            DeviceIdStore.saveAdvertisingId(deviceId);
            RepositoryProvider.INSTANCE.setDeviceId(deviceId);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // One currentTimeMillis value is both the pair's first element and the end of the string
        // passed to TokenHash.md5Hex, e.g. id + "SALT_PLACEHOLDER" + 1700000000000.
        emitter.onSuccess(new Pair<>(Long.valueOf(currentTimeMillis), TokenHash.md5Hex(deviceId + "SALT_PLACEHOLDER" + currentTimeMillis)));
    }

    public AdvertisingIdTokenSource(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }
}
