/*
 * Implements PreferenceRepository over a PreferenceStore that offers a remote API and a local
 * cache. Network calls send request models built from app-level items and map the replies back
 * into app models or a Message. Each resulting Single passes through ExceptionTransform's single
 * transformer. cachePrefers only writes locally, storing the items as JSON text.
 */
package com.elritix.data.preference

import com.bumptech.glide.AppHelpers
import com.bumptech.glide.load.resource.bitmap.PreferenceStore
import com.squareup.moshi.Types
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.preference.network.model.PrefersItemModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import app.model.Message
import io.reactivex.Single
import app.model.PreferenceItem
import app.model.ReadingPrefer
import app.model.ReadingPrefersResult
import repository.PreferenceRepository

class PreferenceDataRepository(val dataSource: PreferenceStore) :
    PreferenceRepository {

    override fun getUserReadingPrefers(sex: Int): Single<ReadingPrefersResult> {
        val remoteSource = dataSource.remote
        // The sex value is sent as a one-element int array, and each returned item keeps its id,
        // name and selected flag in reply order.
        return remoteSource.api.getUserReadingPrefers(SectionsModel(intArrayOf(sex))).map { item ->
            ReadingPrefersResult(item.items.map { ReadingPrefer(it.id, it.name, it.selected) })
        }.compose(ExceptionTransform.singleTransformer())
    }

    override fun cachePrefers(items: List<PreferenceItem>) {
        items.map {
            PrefersItemModel(id = it.id, name = it.name)
        }
        val cache = dataSource.cache
        val models = items.map {
            PrefersItemModel(id = it.id, name = it.name)
        }
        val moshi = cache.serialization.serializer
        // The list is stored under the prefers_list key, and the parameterized List type lets
        // Moshi pick the element adapter for PrefersItemModel.
        cache.putString(
            "prefers_list",
            moshi.adapter<List<PrefersItemModel>>(
                Types.newParameterizedType(List::class.java, PrefersItemModel::class.java)
            ).toJson(models)
        )
    }

    fun saveUserPrefers(items: List<PreferenceItem>, sex: Int): Single<Message> {
        val remoteSource = dataSource.remote
        // Each item is reduced to its name and id before sending.
        val model = PrefersModel(1, sex, items.map { PrefersItemModel(name = it.name, id = it.id) })
        return remoteSource.api.saveUserPrefers(model).map { AppHelpers.toMessage(it) }.compose(ExceptionTransform.singleTransformer())
    }

    override fun saveUserReadingPrefers(items: IntArray): Single<Message> {
        val remoteSource = dataSource.remote
        return remoteSource.api.saveUserReadingPrefers(ReadPrefersModel(items))
            .map { AppHelpers.toMessage(it) }
            .compose(ExceptionTransform.singleTransformer())
    }
}
