/*
 * Private zero-argument function over a theme repository; invoking it throws NullPointerException.
 */
package com.elritix.data

private class RxThemeConfigLoader(repository: ThemeDataRepository) : Function0<List<Any>> {
    override fun invoke(): List<Any> {
        throw NullPointerException()
    }
}
