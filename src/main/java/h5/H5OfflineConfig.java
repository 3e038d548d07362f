/*
 * Mutable static settings with no logic of their own: the strings start empty, application starts
 * null, and any code may read or replace them at any time.
 */
package h5;

import android.app.Application;

import java.util.HashSet;

/**
 * Settings of the offline H5 packages that MatrixApplication fills at start.
 */
public final class H5OfflineConfig {
    public static String appVersion = "";
    public static Application application;
    public static String cachePath = "";
    public static String baseUrl = "";
    /**
     * A HashSet, so adding the same domain twice keeps one entry.
     */
    public static HashSet<String> excludedDomains = new HashSet<>();
    public static String userAgent = "";
    public static String deviceId = "";
    public static String lang = "";
    public static String timeZone = "";
    public static String operatorInfo = "";
    public static String token = "";
}
