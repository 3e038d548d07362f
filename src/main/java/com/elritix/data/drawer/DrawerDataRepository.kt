package com.elritix.data.drawer

import com.elritix.data.AppStore

/** The drawer's free orders and quick shelves; its mappers name it, nothing reads it yet. */
class DrawerDataRepository(val store: AppStore)
