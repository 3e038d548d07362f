package com.elritix.compontent.jsbridge.offline.util

import java.io.File

object OfflineFileUtil {
    /** Deletes [file], and everything in it when it is a folder. */
    @JvmStatic
    fun delete(file: File): Boolean = file.deleteRecursively()
}
