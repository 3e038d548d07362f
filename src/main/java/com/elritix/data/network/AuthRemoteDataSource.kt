/*
 * Retrofit interface for sign-in, password change and emailed-code requests. Each call returns a
 * cold RxJava Single: nothing is sent until it is subscribed, and it emits the parsed AuthModel or
 * MessageModel or fails with the HTTP or parse error.
 */
package com.elritix.data.network

import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.AuthUuidModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The sign-in service (RemoteProvider.authRemoteDataSource). Each path is the method's name. */
interface AuthRemoteDataSource {
    /**
     * Every map entry becomes a query parameter, so the caller decides which fields are sent.
     */
    @POST("getAuthData")
    fun getAuthData(@QueryMap query: Map<String, String>): Single<AuthModel>

    /**
     * The AuthUuidModel is serialized into the POST body by the converter, not into the URL.
     */
    @POST("getUUIDAuthData")
    fun getUUIDAuthData(@Body body: AuthUuidModel): Single<AuthModel>

    /**
     * emailCodeLogin and changePass are POSTs, but all of their values travel as URL query
     * parameters.
     */
    @POST("emailCodeLogin")
    fun emailCodeLogin(@Query("email") email: String, @Query("code") code: String): Single<AuthModel>

    @POST("changePass")
    fun changePass(
        @Query("account") account: String,
        @Query("password") password: String,
        @Query("code") code: String,
        @Query("type") type: String
    ): Single<AuthModel>

    @GET("sendNoLoginCode")
    fun sendNoLoginCode(@Query("email") email: String, @Query("type") type: String): Single<MessageModel>

    @GET("checkEmailCodeFromChangeEmail")
    fun checkEmailCodeFromChangeEmail(@Query("code") code: String, @Query("email") email: String): Single<MessageModel>

    @POST("setEmailCode")
    fun setEmailCode(@Query("email") email: String, @Query("code") code: String, @Query("type") type: String): Single<MessageModel>

    @GET("checkEmailCodeNoLogin")
    fun checkEmailCodeNoLogin(@Query("type") type: String, @Query("code") code: String, @Query("email") email: String): Single<MessageModel>
}
