package com.facebook.internal

/** The app's settings that the shrinker filed here: the payment platforms this build pays through. */
object PaymentPlatforms {
    val names: List<String> = listOf("googleplay")
}
