package com.facebook.internal

/** The app's settings that the shrinker filed here: the payment platforms this build pays through. */
object f_2 {
    val o: List<String> = listOf("googleplay")
}
