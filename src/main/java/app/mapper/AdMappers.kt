/*
 * Converts ad configs between the app model and its stored entity, field for field in declared
 * order.
 */
package app.mapper

import app.model.AdConfig
import entity.AdConfigEntity

/** Ad configs to the rows of `ads_config` and back (DataMappers' ad mapping has chapter fields). */
object AdMappers {

    /**
     * The entity also carries the owning userId, which the model lacks; toAdConfig drops it again.
     */
    fun toAdConfigEntity(model: AdConfig, userId: Int): AdConfigEntity = with(model) {
        AdConfigEntity(
            id, userId, platform, page, pageTitle, desc, reward, showNum, interval, lastShowTime, totalNum,
            versionId, pageId, advertisType, nextAdIntervalTime, loopUnit, loopNum
        )
    }

    fun toAdConfig(entity: AdConfigEntity): AdConfig = with(entity) {
        AdConfig(
            id, platform, page, pageTitle, desc, reward, showNum, interval, lastShowTime, totalNum, versionId,
            pageId, advertisType = advertisType, nextAdIntervalTime = nextAdIntervalTime, loopUnit = loopUnit,
            loopNum = loopNum
        )
    }
}
