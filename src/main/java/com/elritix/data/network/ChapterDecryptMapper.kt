/*
 * Maps a chapter model to a copy whose f is ChapterDecryptor.decrypt of the book id, a and f, with
 * the returned bytes read as UTF-8 text.
 */
package com.elritix.data.network

import com.elritix.data.network.model.ChapterDetailModel
import eb.ChapterDecryptor

internal class ChapterDecryptMapper(private val bookId: Int) : (ChapterDetailModel) -> ChapterDetailModel {
    override fun invoke(it: ChapterDetailModel): ChapterDetailModel {
        return it.copy(f = ChapterDecryptor.decrypt(bookId, it.a, it.f).toString(Charsets.UTF_8))
    }
}
