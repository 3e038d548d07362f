package app.framework.common

import androidx.work.testing.WorkManagerTestInitHelper
import app.framework.common.ads.AdManager
import app.framework.common.ads.AdProvider
import app.framework.common.injection.RepositoryProvider
import com.facebook.FacebookSdk
import org.robolectric.Robolectric

/**
 * MatrixApplication as Robolectric runs it: first what the merged manifest's init providers do on a
 * device (Facebook's, WorkManager's and the app's AdProvider), then the app's own start. Each test gets a new store and AdManager.
 */
class TestMatrixApplication : MatrixApplication() {
    override fun onCreate() {
        FacebookSdk.sdkInitialize(this)
        WorkManagerTestInitHelper.initializeTestWorkManager(this)
        Robolectric.setupContentProvider(AdProvider::class.java, "$packageName.AdProvider")
        RepositoryProvider.initialized = false
        super.onCreate()
        newAdManager()
    }

    /** Each test gets a new AdManager too (the app holds one per process). */
    private fun newAdManager() {
        val lazy = AdManager::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null)
        val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        value.set(lazy, AdManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance())
    }
}
