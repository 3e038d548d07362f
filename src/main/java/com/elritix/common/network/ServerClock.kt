package com.elritix.common.network

import java.time.Duration

/**
 * How far the device clock is from the server's, as last seen in a response's Date header.
 */
object ServerClock {
    @Volatile
    private var gapMillis = 0L

    fun update(serverTimeMillis: Long) {
        gapMillis = System.currentTimeMillis() - serverTimeMillis
    }

    fun getTimeGap(): Duration = Duration.ofMillis(gapMillis)
}
