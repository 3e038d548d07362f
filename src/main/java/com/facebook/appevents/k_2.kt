package com.facebook.appevents

import java.security.MessageDigest

/** The app's own token hash (the shrinker filed it here): the MD5 of a string, as lower-case hex. */
object k_2 {
    @JvmStatic
    fun d(value: String): String =
        MessageDigest.getInstance("MD5").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
