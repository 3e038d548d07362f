package com.elritix.data.comment

import android.content.Context
import com.elritix.common.network.NetworkClient
import com.elritix.data.network.RemoteProvider

/** The comment repository's store: the REST services, signed in through the shared token header. */
class CommentStore(val context: Context, networkClient: NetworkClient) {
    val remote = RemoteProvider(networkClient)
}
