package com.elritix.data.useraction

import android.content.Context
import androidx.room.Room
import com.elritix.common.network.NetworkClient
import com.elritix.data.network.RemoteProvider
import com.elritix.data.useraction.database.AppDatabase
import dao.PageShowTimeEntity

/**
 * The user-action dialog repository's store: the REST services and the side database of dialog
 * show times.
 */
class UserActionStore(val context: Context, networkClient: NetworkClient) {
    val serviceProvider = RemoteProvider(networkClient)

    val database: AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "${context.packageName}.user_action.db").build()

    fun savePageShowTime(id: Int, time: Int) = database.getUserActionDao().insert(PageShowTimeEntity(id, time))
}
