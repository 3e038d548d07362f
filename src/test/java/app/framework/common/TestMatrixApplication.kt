package app.framework.common

import androidx.work.testing.WorkManagerTestInitHelper
import app.framework.common.ads.AdProvider
import app.framework.common.injection.RepositoryProvider
import com.facebook.FacebookSdk
import org.robolectric.Robolectric

/**
 * MatrixApplication as Robolectric runs it: first what the merged manifest's init providers do on a
 * device (Facebook's, WorkManager's and the app's AdProvider), then the app's own start. Each test gets a new store.
 */
class TestMatrixApplication : MatrixApplication() {
    override fun onCreate() {
        FacebookSdk.sdkInitialize(this)
        WorkManagerTestInitHelper.initializeTestWorkManager(this)
        Robolectric.setupContentProvider(AdProvider::class.java, "$packageName.AdProvider")
        RepositoryProvider.initialized = false
        super.onCreate()
    }
}
