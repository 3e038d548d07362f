/*
 * Builds one OkHttp client and one Retrofit instance on construction and hands out typed services
 * from them. Every request passes an interceptor that stamps the RequestHeaders values current at
 * that moment. After the response, the interceptor feeds the Date header to ServerClock. Retrofit
 * parses bodies with Moshi through Kotlin reflection and returns RxJava 2 types.
 */
package com.elritix.common.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import header.RequestHeaders
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the REST services. The base URL is a setting: the system property "api.base.url", else the
 * production host.
 */
class NetworkClient {

    private val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
                .header("User-Agent", RequestHeaders.UA)
                .header("App-Version", RequestHeaders.APP_VERSION)
                .header("Device-Id", RequestHeaders.DEVICE_ID)
                .header("Lang", RequestHeaders.LANG)
                .header("Timezone", RequestHeaders.TIMEZONE)
                .header("Operator", RequestHeaders.OPERATOR_INFO)
                .header("User-Id", RequestHeaders.USER_ID)
            // Authorization is added only when a token is set, so signed-out calls carry no empty
            // header.
            if (RequestHeaders.INSTANCE.authorization.isNotEmpty()) {
                request.header("Authorization", RequestHeaders.INSTANCE.authorization)
            }
            val response = chain.proceed(request.build())
            // A response without a Date header leaves the clock gap unchanged.
            response.headers.getDate("Date")?.let { ServerClock.update(it.time) }
            response
        }
        .build()

    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("api.base.url") ?: "https://rest.bookstore.example/")
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    fun headers(): RequestHeaders = RequestHeaders.INSTANCE
}
