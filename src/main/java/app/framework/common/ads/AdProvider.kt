package app.framework.common.ads

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import b5.i2_2
import b5.j2_2
import b5.k2_2
import b5.l2_2
import com.google.android.gms.internal.ads.zzbjc
import com.google.android.gms.internal.ads.zzbkq
import com.google.android.gms.internal.ads.zzbvh
import com.google.android.gms.internal.ads.zzcge
import com.google.android.gms.internal.ads.zzcgp

/**
 * A content provider's onCreate runs at process start, before Application.onCreate, so ads setup
 * needs no explicit call. The data methods expose nothing.
 */
class AdProvider: ContentProvider()  {
    override fun onCreate(): Boolean {
        // Reports success even when setup is skipped for a missing context.
        val ctx = context ?: return true
        val settingManager = l2_2.a()
        // initialization runs only once
        synchronized(settingManager.a) {
            // Either flag returns early, so initialization starts at most once per settingManager.
            if (settingManager.c) {
                return true
            }
            if (settingManager.d) {
                return true
            }
            settingManager.c = true
        }
        synchronized(settingManager.e) {
            try {
                settingManager.d(ctx)
                settingManager.f.zzr(k2_2(settingManager))
                settingManager.f.zzn(zzbvh())
            } catch (e: RemoteException) {
                zzcgp.zzk("MobileAdsSettingManager initialization failed", e)
            }
            zzbjc.zzc(ctx)
            // Runs initialization on a background executor, another executor, or the calling
            // thread, depending on the flags.
            if (zzbkq.zza.zze() as Boolean && b5.q_2.d.c.zzb(zzbjc.zziL) as Boolean) {
                zzcgp.zze("Initializing on bg thread")
                zzcge.zza.execute(i2_2(settingManager, ctx))
            } else if (zzbkq.zzb.zze() as Boolean && b5.q_2.d.c.zzb(zzbjc.zziL) as Boolean) {
                zzcge.zzb.execute(j2_2(settingManager, ctx))
            } else {
                zzcgp.zze("Initializing on calling thread")
                settingManager.c(ctx)
            }
        }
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
