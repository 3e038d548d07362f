/*
 * Reads a cloud shelf payload through CloudBookDataModelJsonAdapter, built on a Moshi with Kotlin
 * reflection, and checks that a list can mix plain books and folders.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CloudBookDataModelJsonAdapterTest {
    @Test
    fun booksAndFoldersAreReadApart() {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // The first entry has a bookId, and the second has a folderId, a sort and its own nested
        // books list.
        val json = """{"merge":true,"books":[{"bookId":"7","bookName":"A"},
            {"folderId":"f1","sort":2.0,"books":[{"bookId":"8"}]}]}"""
        val model = CloudBookDataModelJsonAdapter(moshi).fromJson(json)!!
        assertTrue(model.merge)
        assertEquals("7", (model.books[0] as CloudBookShelfModel).bookId)
        val folder = model.books[1] as CloudBookShelfFolderModel
        assertEquals("f1", folder.folderId)
        assertEquals("8", folder.books.single().bookId)
    }
}
