/*
 * Clears the app's cached data from a background Callable: Glide's disk cache first, then the
 * offline files root directory, then the cache folder under the channel base path. It returns TRUE
 * once every step has run.
 */
package app.framework.common.ui.settings;

import androidx.fragment.app.Fragment;

import channel.ChannelInfo;

import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import com.elritix.compontent.jsbridge.offline.util.OfflineFileUtil;

import group.deny.app.util.CacheUtils;

import java.io.File;
import java.util.concurrent.Callable;

import offline.OfflineConfig;

public final class ClearCacheCallable implements Callable {
    public final SettingsFragment fragment;

    @Override
    public Object call() {
        Fragment fragment = this.fragment;
        // Must run on a background thread, otherwise Glide throws.
        Glide.get(fragment.requireContext()).clearDiskCache();
        String rootDirPath = OfflineConfig.ROOT_DIR_PATH;
        // ROOT_DIR_PATH must be set before this runs; otherwise an exception is thrown after
        // Glide's disk cache has already been cleared.
        if (rootDirPath == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ROOT_DIR_PATH");
            throw null;
        }
        File file = new File(rootDirPath);
        if (file.exists()) {
            OfflineFileUtil.delete(file);
        }
        String basePath = ChannelInfo.basePath;
        File cacheDir = new File(basePath, "hai/cache");
        // The folder is created when absent, so CacheUtils.clear always receives an existing
        // directory.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        CacheUtils.clear(cacheDir);
        return Boolean.TRUE;
    }

    public ClearCacheCallable(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
