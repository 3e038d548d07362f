package com.bumptech.glide

import app.model.Image
import app.model.Message
import app.model.Pagination
import com.elritix.common.network.model.PaginationModel
import com.elritix.common.network.model.ImageModel
import com.elritix.common.network.model.MessageModel
import units.dpToPx

/**
 * The app's small shared helpers.
 */
object AppHelpers {
    /** dp to px on this device. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp.toFloat().dpToPx() + 0.5f).toInt()

    /** The icon of a book's age class. */
    @JvmStatic
    fun ageClassIcon(ageClass: String): Int = com.meetstory.app.R.drawable.ic_age_class

    /** The app's form of a cover or other image. */
    @JvmStatic
    fun toImage(model: ImageModel): Image = Image(model.url)

    /** The app's form of a server message. */
    @JvmStatic
    fun toMessage(model: MessageModel): Message = Message(model.code, model.desc, model.message)

    // book and shelf

    // rank, search, recommend and comment

    /** The app's form of a page: its items from [items], the rest from the model. */
    @JvmStatic
    fun <T, R : Any> toPagination(model: PaginationModel<T>, items: () -> List<R>): Pagination<R> =
        Pagination(items(), model.total, model.nextPage, model.nextToken)

    // auth, user, vip, account and purchase

    // benefits, acts, ads, system, reports and profile

    /** The text of an issue report for a response that did not parse. */
    @JvmStatic
    fun parseErrorText(e: Throwable): String = "JSON parse error: ${e.message}"
}
