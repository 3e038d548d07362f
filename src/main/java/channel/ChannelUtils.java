package channel;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The install channel and media source, kept in the "channel" preferences, and the install id.
 */
public final class ChannelUtils {
    public static String CHANNEL = "1";
    public static String MEDIA_SOURCE = "";
    public static String VERSION_NAME = "";

    /** A random id made on first use and kept for the life of the install. */
    public static String getInstallId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("channel", Context.MODE_PRIVATE);
        String id = sp.getString("install_id", "");
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("install_id", id).apply();
        }
        return id;
    }

    /** Records the channel and media source that an attribution reported, for this and later launches. */
    public static void channelWithApply(Context context, String channel, String mediaSource) {
        CHANNEL = channel;
        MEDIA_SOURCE = mediaSource;
        context.getSharedPreferences("channel", Context.MODE_PRIVATE).edit()
                .putString("fc", channel)
                .putString("media_source", mediaSource)
                .apply();
    }
}
