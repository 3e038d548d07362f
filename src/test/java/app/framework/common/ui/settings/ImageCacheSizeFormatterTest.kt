/*
 * Checks that ImageCacheSizeFormatter rounds down to the largest whole unit: 3 * 1024 + 5 bytes
 * gives 3KB, and 1023 bytes gives 0KB.
 */
package app.framework.common.ui.settings

import org.junit.Assert.assertEquals
import org.junit.Test

class ImageCacheSizeFormatterTest {

    @Test
    fun showsTheLargestWholeUnit() {
        assertEquals("0KB", ImageCacheSizeFormatter(1023L))
        assertEquals("3KB", ImageCacheSizeFormatter(3 * 1024L + 5))
        assertEquals("2MB", ImageCacheSizeFormatter(2 * 1048576L + 4096))
        assertEquals("1GB", ImageCacheSizeFormatter(1073741824L + 1048576L))
    }
}
