/*
 * Tests CommentDataRepository on its own CommentStore, signed in with token t7. That token is
 * registered to user 7 with the back end before the remote uses it. One test posts a comment,
 * finds it first in a list of three, likes it and removes it, leaving comments 2 and 1 and a next
 * of -1. The other checks that removing someone else's comment gives 403 and posting with an
 * unknown token gives 5003.
 */
package com.elritix.data.comment

import app.framework.common.injection.RepositoryProvider

import android.app.Application
import backend.Backend
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.NetworkClient
import com.elritix.data.network.RemoteProvider
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentDataRepositoryTest {
    private val backend = Backend()
    /**
     * Kept so a test can swap the token after setup.
     */
    private lateinit var remote: RemoteProvider
    private lateinit var repository: CommentDataRepository

    @Before
    fun setUp() {
        backend.start()
        backend.tokens["t7"] = 7
        val store = CommentStore(RuntimeEnvironment.getApplication(), NetworkClient())
        remote = store.remote
        remote.updateToken("t7")
        // Installed before getCommentRepository is called, so the repository uses this store.
        RepositoryProvider.commentStore = store
        repository = RepositoryProvider.getCommentRepository() as CommentDataRepository
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Every call reads the same page with the same arguments, so results differ only by what the
     * steps changed.
     */
    private fun bookComments() = repository.getComments(1, 1, 0, 0, 0, 1).blockingGet()

    /**
     * Reads only the cause and casts without a check. A success or a different error type throws
     * here instead of returning null.
     */
    private fun errorCode(block: () -> Any) = ((runCatching(block).exceptionOrNull()?.cause) as ResolvedErrorException).code

    @Test
    fun aPostedCommentIsListedLikedAndRemoved() {
        assertEquals(0, repository.postComment(1, 1, 0, "Loved it", 0).blockingGet().code)
        val posted = bookComments().data.first()
        // The new comment is listed first, making a total of 3 with the two comments already
        // there.
        assertEquals("Loved it" to 3, posted.content to bookComments().total)
        repository.vote(posted.commentId, true).blockingGet()
        // One vote sets isLiked and raises likeCount from 0 to 1.
        assertEquals(true to 1, bookComments().data.first().let { it.isLiked to it.likeCount })
        repository.removeComment(posted.commentId).blockingGet()
        assertEquals(listOf(2, 1), bookComments().data.map { it.commentId })
        assertEquals(-1, bookComments().next)
    }

    // The expired token signs out any AppStore of an earlier test, which reads its database: not on the main thread.
    @Test
    fun othersCommentsStayAndAnExpiredTokenIsResolved() {
        // Comment 1 is not user 7's, so removing it is refused with 403.
        assertEquals(403, errorCode { repository.removeComment(1).blockingGet() })
        remote.updateToken("stale")
        assertEquals(5003, errorCode { repository.postComment(1, 1, 0, "Hi", 0).subscribeOn(Schedulers.io()).blockingGet() })
    }
}
