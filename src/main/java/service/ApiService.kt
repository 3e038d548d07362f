/*
 * Declares the reading-preference calls as Retrofit POSTs. Each call sends its model as the
 * request body and answers with one Rx Single. PreferenceRemote builds the service through the
 * network client.
 */
package service

import com.elritix.common.network.model.MessageModel
import com.elritix.data.preference.network.model.PreferenceSectionModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** The reading-preference calls. Each path is the method's name. */
interface ApiService {
    /**
     * Answers with a PreferenceSectionModel for the given SectionsModel.
     */
    @POST("getUserReadingPrefers")
    fun getUserReadingPrefers(@Body body: SectionsModel): Single<PreferenceSectionModel>

    /**
     * Both save calls answer with a MessageModel, not the saved data.
     */
    @POST("saveUserPrefers")
    fun saveUserPrefers(@Body body: PrefersModel): Single<MessageModel>

    @POST("saveUserReadingPrefers")
    fun saveUserReadingPrefers(@Body body: ReadPrefersModel): Single<MessageModel>
}
