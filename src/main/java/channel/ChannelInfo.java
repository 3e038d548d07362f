package channel;

import h5.H5OfflineConfig;

/**
 * Where the app keeps its own files: the base folder under which its caches live.
 */
public final class ChannelInfo {
    public static String basePath = H5OfflineConfig.application.getFilesDir().getAbsolutePath();

    private ChannelInfo() {
    }
}
