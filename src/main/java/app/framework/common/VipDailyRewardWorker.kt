package app.framework.common

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider

/**
 * Claims the premium daily reward. Its output "OUTPUT_STR" is "reward,premium name,received",
 * with reward "0" when there is nothing new; BaseActivity's observer shows the reward.
 */
class VipDailyRewardWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val rewards = try {
            RepositoryProvider.getVipRepository().getVipDailyRewards().blockingGet()
        } catch (e: RuntimeException) {
            return Result.failure()
        }
        RepositoryProvider.getSystemRepository().saveVipRewardsTime()
        return Result.success(workDataOf("OUTPUT_STR" to "${rewards.reward},${rewards.premiumName},${rewards.hasReceived}"))
    }
}
