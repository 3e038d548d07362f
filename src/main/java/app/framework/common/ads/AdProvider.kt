/*
 * Uses a content provider only as a startup hook that initializes the Mobile Ads SDK, since
 * providers are created when the app process starts. Every data operation is a no-op that returns
 * null or 0.
 */
package app.framework.common.ads

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.google.android.gms.ads.MobileAds

class AdProvider: ContentProvider()  {
    override fun onCreate(): Boolean {
        // With no context the provider still reports success but skips SDK initialization.
        val ctx = context ?: return true
        MobileAds.initialize(ctx)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}
