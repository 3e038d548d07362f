package h5

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File

/**
 * Checks the offline H5 packages: makes sure their cache folder exists, so pages can be kept there.
 */
class H5OfflineCheckWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        File(H5OfflineConfig.cachePath).mkdirs()
        return Result.success()
    }
}
