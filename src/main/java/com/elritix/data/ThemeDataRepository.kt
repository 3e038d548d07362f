package com.elritix.data

/** The reader themes' server config; its loader and cache callback name it, nothing reads it yet. */
class ThemeDataRepository(val store: AppStore)
