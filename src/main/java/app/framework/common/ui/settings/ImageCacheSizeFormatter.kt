/*
 * Formats a byte count using only its largest non-zero unit, truncated: 1,572,864 bytes gives
 * "1MB", 1,610,612,736 gives "1GB", and anything under 1024 bytes gives "0KB".
 */
package app.framework.common.ui.settings

internal object ImageCacheSizeFormatter : (Long) -> String {
    override fun invoke(file: Long): String {

        val wan = (file / 1073741824L).toInt()
        val qian = (file % 1073741824L / 1048576L).toInt()
        val bai = (file % 1048576L / 1024L).toInt()
        val sb = StringBuilder()
        when {
            wan != 0 -> sb.append(wan).append("GB")
            qian != 0 -> sb.append(qian).append("MB")
            bai != 0 -> sb.append(bai).append("KB")
            else -> return "0KB"
        }
        return sb.toString()
    }
}
