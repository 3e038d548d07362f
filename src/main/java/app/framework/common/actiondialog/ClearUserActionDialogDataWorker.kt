package app.framework.common.actiondialog

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider

/**
 * Clears the stored dialog show times: all of them with "clear_all" = true, else those older than
 * 30 days. MatrixApplication enqueues it on every launch.
 */
class ClearUserActionDialogDataWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        RepositoryProvider.getUserActionRepository().clearUserActions(inputData.getBoolean("clear_all", false))
        return Result.success()
    }
}
