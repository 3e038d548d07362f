package com.facebook.appevents

import java.security.MessageDigest

/** The app's own token hash (the shrinker filed it here): the MD5 of a string, as lower-case hex. */
object TokenHash {
    @JvmStatic
    fun md5Hex(value: String): String =
        MessageDigest.getInstance("MD5").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
