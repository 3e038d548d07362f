/*
 * A reading record: book, chapter id and title, position and a Long read time.
 */
package com.elritix.data.network.model

data class ReadLogModel(
    val bookId: Int = 0,
    val chapterId: Int = 0,
    val chapterTitle: String = "",
    val position: Int = 0,
    val readTime: Long = 0L,
)
