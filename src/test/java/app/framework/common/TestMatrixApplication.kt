package app.framework.common

import androidx.work.testing.WorkManagerTestInitHelper
import app.framework.common.injection.RepositoryProvider
import com.facebook.FacebookSdk

/**
 * MatrixApplication as Robolectric runs it: first what the merged manifest's init providers do on a
 * device (Facebook's and WorkManager's), then the app's own start. Each test gets a new store.
 */
class TestMatrixApplication : MatrixApplication() {
    override fun onCreate() {
        FacebookSdk.sdkInitialize(this)
        WorkManagerTestInitHelper.initializeTestWorkManager(this)
        RepositoryProvider.initialized = false
        super.onCreate()
    }
}
