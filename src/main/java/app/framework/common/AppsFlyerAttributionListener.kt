/*
 * Receives attribution callbacks and feeds their deep links into the application. An app-open
 * attribution only URL-decodes af_ddl and passes it to handleOneLinkUri. Conversion data does the
 * same, then marks a first launch with af_status Non-organic as tracked. For a tracked launch it
 * reports the media source, records it as channel 12000, and forwards deep_link_value to
 * trackOneLinkParams with ddl_media_source appended.
 */
package app.framework.common

import android.net.Uri
import com.appsflyer.AppsFlyerConversionListener
import channel.ChannelUtils

import java.net.URLDecoder

class AppsFlyerAttributionListener(val application: MatrixApplication) : AppsFlyerConversionListener {
    override fun onAppOpenAttribution(p0: MutableMap<String, String>?) {
        p0?.let {
            val deepLink: String? = p0["af_ddl"]
            deepLink?.let {
                // URLDecoder turns %xx sequences and '+' into characters and throws
                // IllegalArgumentException on a malformed percent sequence.
                val decoded = URLDecoder.decode(it, "UTF-8")
                application.handleOneLinkUri(decoded, "", false)
            }
        }
    }

    override fun onAttributionFailure(p0: String?) {
    }

    override fun onConversionDataSuccess(p0: MutableMap<String, Any>?) {
        p0.toString()
        p0?.let {
            var mediaSource = ""
            var track = false
            var deepLink = p0["af_ddl"]
            deepLink?.let {
                // The map holds Any, so an af_ddl value that is not a String fails this cast with
                // ClassCastException.
                deepLink = URLDecoder.decode(deepLink as String?, "UTF-8")
                application.handleOneLinkUri(deepLink.toString(), "", false)
                // On a first launch that carries af_ddl, the fixed "tiktok" event is reported
                // whatever af_status says.
                if ((p0["is_first_launch"]?.toString() ?: "") == "true") {
                    MatrixApplication.reportGoogleEvent(application, "tiktok")
                }
            }
            val isFirstLaunch = (p0["is_first_launch"]?.toString() ?: "") == "true"
            if (isFirstLaunch && p0["af_status"] == "Non-organic") {
                track = true
            }

            if (p0["af_status"] != null) {
                if (p0["af_status"] == "Non-organic") {
                    if (track) {
                        // A missing or non-String media_source falls back to "af", so a tracked
                        // launch always reports a non-empty source.
                        if (p0["media_source"] != null && p0["media_source"] is String) {
                            mediaSource = p0["media_source"] as String
                        } else {
                            mediaSource = "af"
                        }
                    }
                }
            }

            if (track) {
                MatrixApplication.reportGoogleEvent(application, mediaSource)
                ChannelUtils.channelWithApply(application.applicationContext, "12000", mediaSource)
                // This replaces the af_ddl value, so with no deep_link_value present nothing is
                // passed to trackOneLinkParams.
                deepLink = p0["deep_link_value"] as String?

                deepLink?.let {
                    val decoded = URLDecoder.decode(it as String, "UTF-8")
                    var uri = Uri.parse(decoded)
                    uri = uri.buildUpon().appendQueryParameter("ddl_media_source", mediaSource).build()
                    application.trackOneLinkParams(uri, mediaSource)
                }
            }
        }
    }

    override fun onConversionDataFail(p0: String?) {
    }
}
