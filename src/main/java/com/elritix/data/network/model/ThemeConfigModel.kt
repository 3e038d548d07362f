package com.elritix.data.network.model

/** No caller reads a field of it yet (ThemeConfigCallback only throws). */
class ThemeConfigModel
