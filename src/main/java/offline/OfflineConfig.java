package offline;

import h5.H5OfflineConfig;

/**
 * The offline H5 packages' root folder: the cache path that MatrixApplication gives the H5 offline config.
 */
public final class OfflineConfig {
    public static String ROOT_DIR_PATH = H5OfflineConfig.cachePath;

    private OfflineConfig() {
    }
}
