/*
 * Identity function on Boolean: returns the value it is given unchanged.
 */
package com.elritix.data

internal class PointsRefreshResult : Function1<Boolean, Boolean> {
    override fun invoke(it: Boolean) = it
}
