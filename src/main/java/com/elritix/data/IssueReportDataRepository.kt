/*
 * Sends chapter issue reports and web error reports to the remote API and keeps local records of
 * reported chapters and of issue texts already sent. Each network call builds its request from its
 * arguments, maps the response with AppHelpers.toMessage and applies ExceptionTransform's
 * transformer.
 */
package com.elritix.data

import com.bumptech.glide.AppHelpers
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.commentcache.CacheClient
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import json.JsonLists
import app.model.Message
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import repository.IssueReportRepository
import java.io.File

class IssueReportDataRepository(private val dataSources: AppStore) : IssueReportRepository {

    override fun reportChapterIssues(
        bookId: Int,
        chapterId: Int,
        feedType: Int,
        feedContent: String,
        chapterNumber: String?
    ): Single<Message> {
        // Numeric ids go out as decimal strings, and chapterNumber is sent as
        // chapter_error_content even when null.
        val map = mapOf(
            "book_id" to bookId.toString(),
            "chapter_id" to chapterId.toString(),
            "feed_type" to feedType.toString(),
            "feed_content" to feedContent,
            "chapter_error_content" to chapterNumber
        )
        return dataSources.remoteProvider.api.submitChapterIssues(map)
            .map { AppHelpers.toMessage(it) }
            .compose(ExceptionTransform.transformer())
    }

    override fun saveReportedChapter(chapter: String?) {
        // Reported chapters are kept as a JSON list of strings under the preference's key.
        val preference = dataSources.reportedChaptersPreference
        val json = preference.g(preference.b as String, "")
        // A blank stored value, or a null result from fromJsonList, starts the list empty.
        val chapters: List<String?> = if (json.isBlank()) {
            emptyList()
        } else {
            JsonLists.fromJsonList((preference.a as CacheClient).jsonConverter(), String::class.java, json)
                ?: emptyList()
        }
        val reportedChapters = chapters.toMutableList()
        // contains compares with equals, so a chapter already listed, null included, causes no
        // write; only a new entry is appended and the whole list is serialized again.
        if (!reportedChapters.contains(chapter)) {
            reportedChapters.add(chapter)
            val updated = JsonLists.toJsonList(
                (preference.a as CacheClient).jsonConverter(),
                String::class.java,
                reportedChapters
            )
            preference.o(preference.b as String, updated)
        }
    }

    fun reportWebError(
        content: String,
        url: String?,
        image: File?
    ): Single<Message> {
        // With no image the photo part stays null; otherwise the file goes in the photo form field
        // under its own name.
        var body: MultipartBody.Part? = null
        image?.let {
            val requestFile = it.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            body = MultipartBody.Part.createFormData("photo", it.name, requestFile)
        }
        return dataSources.remoteProvider.api.submitWebError(
            content.toRequestBody("text/plain".toMediaTypeOrNull()),
            url,
            body
        ).map { AppHelpers.toMessage(it) }
            .compose(ExceptionTransform.transformer())
    }

    /**
     * Sends an issue report once: a text whose report went through is not sent again.
     */
    override fun uploadWithReportIfNotExist(content: String) {
        // The key comes from the content's hashCode, so equal texts always yield the same key.
        val key = "reported_issue:${content.hashCode()}"
        if (dataSources.prefs.h(key)) return
        // The report runs on the io scheduler without blocking the caller. Only the success
        // callback passes the key with true to prefs, and errors are ignored, so a failed report
        // is attempted again on a later call.
        reportWebError(content, null, null).subscribeOn(Schedulers.io())
            .subscribe({ dataSources.prefs.p(key, true) }, {})
    }
}
