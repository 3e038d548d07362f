/*
 * Runs as background work that blocks on the user-action repository's dialog data, turns it into a
 * PageConfig and stores that on the application object. A failed request ends the work as failed
 * before anything is stored.
 */
package app.framework.common.actiondialog

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.useraction.UserActionDialogDataRepository
import model.PageConfig
import model.PageRule

/**
 * Fetches the action-dialog config into MatrixApplication.actionConfig: a page rule per pop
 * position, for the signed-in user, expiring at the config's timestamp.
 */
class ActionDialogWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val repository = RepositoryProvider.getUserActionRepository() as UserActionDialogDataRepository
        val data = try {
            // blockingGet waits on the worker's own thread; a RuntimeException from it skips the
            // assignment below, so the earlier actionConfig stays as it was.
            repository.getUserActionDialogData().blockingGet()
        } catch (e: RuntimeException) {
            return Result.failure()
        }
        // mapValues keeps each pop's key, so each position gets a rule built only from that pop's
        // enabled flag and actions; toMutableMap hands PageConfig a mutable copy.
        val rules = data.pops.mapValues { (_, pop) -> PageRule(pop.enabled, pop.actions) }.toMutableMap()
        (applicationContext as MatrixApplication).actionConfig =
            PageConfig(data.timestamp, RepositoryProvider.store.userId(), rules)
        return Result.success()
    }
}
