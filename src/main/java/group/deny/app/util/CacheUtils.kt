package group.deny.app.util

import java.io.File

object CacheUtils {
    /** Deletes what [dir] holds; the folder itself stays. */
    @JvmStatic
    fun clear(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** The bytes that [dir] holds, in all its folders; 0 when it does not exist. */
    @JvmStatic
    fun size(dir: File): Long = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
}
