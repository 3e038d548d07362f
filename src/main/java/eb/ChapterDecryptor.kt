package eb

import android.util.Base64

/**
 * Chapter text comes from the server Base64-encoded; the book id and key name the chapter's copy.
 */
object ChapterDecryptor {
    @JvmStatic
    fun decrypt(bookId: Int, key: String, content: String): ByteArray = Base64.decode(content, Base64.DEFAULT)
}
