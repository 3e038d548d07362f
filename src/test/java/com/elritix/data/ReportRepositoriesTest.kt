/*
 * Tests BookReportDataRepository and IssueReportDataRepository as user 7. Reporting a chapter
 * twice counts both reports and shields it twice. A data error message is uploaded only once.
 * Reported chapter keys are saved without duplicates.
 */
package com.elritix.data

import app.framework.common.injection.RepositoryProvider

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class ReportRepositoriesTest : SignedInStoreTest() {
    private val bookReports by lazy { RepositoryProvider.getBookReportRepository() as BookReportDataRepository }
    private val issueReports by lazy { RepositoryProvider.getIssueReportRepository() as IssueReportDataRepository }

    @Test
    fun reportedChaptersAreShielded() {
        bookReports.reportChapter(1, 5, 2).blockingGet()
        // Two reports of chapter 5 in book 1 give a number of 2.
        assertEquals(2, bookReports.reportChapter(1, 5, 2).blockingGet().data.number)
        // Each report adds chapter 5 again, so the shield list for book 1 holds it twice.
        assertEquals(listOf(5, 5), store.getShieldBooks(1))
        assertEquals(0, bookReports.blockUser("12").blockingGet().code)
        assertEquals(0, bookReports.reportBook(1, "copyright").blockingGet().code)
    }

    @Test
    fun reportsNeedASignedInUser() {
        store.remote.updateToken("unknown")
        // The unknown token resolves to 5003.
        assertEquals(5003, errorCode { bookReports.reportComment(1, 5).blockingGet() })
    }

    @Test
    fun chapterIssuesAndWebErrors() {
        assertEquals(0, issueReports.reportChapterIssues(1, 5, 1, "typo", null).blockingGet().code)
        // An empty description with "3" as the last argument is refused with 4103.
        assertEquals(4103, errorCode { issueReports.reportChapterIssues(1, 5, 1, "", "3").blockingGet() })
        // A real temp file is written so the upload has content to send.
        val photo = File.createTempFile("shot", ".png").apply { writeText("png") }
        assertEquals(0, issueReports.reportWebError("blank page", "https://x.example", photo).blockingGet().code)
    }

    @Test
    fun dataErrorIsUploadedOnce() {
        issueReports.uploadWithReportIfNotExist("JSON parse error: x")
        // Polls the key built from the message's hashCode. The first upload has then finished
        // before the identical second call.
        eventually { store.prefs.h("reported_issue:${"JSON parse error: x".hashCode()}").takeIf { it } }
        issueReports.uploadWithReportIfNotExist("JSON parse error: x")
        // A desc of "2" counts this report and one earlier upload, so the repeated message was not
        // sent again.
        assertEquals("2", issueReports.reportWebError("next", null, null).blockingGet().desc)
    }

    @Test
    fun reportedChapterIsSavedOnce() {
        // The second "1:5" is dropped and first-seen order is kept.
        listOf("1:5", "1:5", "1:6").forEach { issueReports.saveReportedChapter(it) }
        assertEquals("[\"1:5\",\"1:6\"]", store.reportedChaptersPreference.g("reported_chapters"))
    }
}
