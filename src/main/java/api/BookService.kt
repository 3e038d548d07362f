/*
 * Declares the ranking endpoints for Retrofit. Each call becomes a GET with its arguments as query
 * parameters, and returns an RxJava Single that emits one parsed model or an error.
 */
package api

import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The book-list REST service (rankings). Each path is the method's name.
 */
interface BookService {

    @GET("listRankingTabs")
    fun listRankingTabs(@Query("section") section: Int): Single<RankingTabListModel>

    /**
     * A null gender leaves that parameter out of the query string.
     */
    @GET("listRankingBooks")
    fun listRankingBooks(
        @Query("gender") gender: Int?,
        @Query("rankId") rankId: String,
        @Query("section") section: Int,
        @Query("subId") subId: Int,
        @Query("type") type: Int
    ): Single<RankingBookListModel>
}
