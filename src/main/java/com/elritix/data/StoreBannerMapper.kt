/*
 * Maps each BannerModel to a Banner field by field, keeping the list order.
 */
package com.elritix.data

import app.model.Banner
import com.elritix.data.network.model.BannerModel
import io.reactivex.functions.Function

internal class StoreBannerMapper : Function<List<BannerModel>, List<Banner>> {
    override fun apply(t: List<BannerModel>): List<Banner> {
        return t.map {
            // The arguments are positional, so their order must follow the Banner constructor.
            Banner(
                it.bannerId,
                it.cover,
                it.type,
                it.bookId,
                it.url,
                it.desc,
                it.popPosition
            )
        }
    }

}
