/*
 * Declares the action dialog endpoints for Retrofit as GET calls returning RxJava Singles: one
 * fetches the dialogs for a single popup position, the other fetches all dialog data.
 */
package api

import com.elritix.data.useraction.network.model.ActionDialogDataModel
import com.elritix.data.useraction.network.model.ActionDialogsDataModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The user-action dialog REST service. Each path is the method's name.
 */
interface UserActionService {

    /**
     * The response maps string keys to one dialog model each.
     */
    @GET("getUserActionDialogPageData")
    fun getUserActionDialogPageData(@Query("popPosition") popPosition: String): Single<Map<String, ActionDialogDataModel>>

    @GET("getUserActionDialogData")
    fun getUserActionDialogData(): Single<ActionDialogsDataModel>
}
