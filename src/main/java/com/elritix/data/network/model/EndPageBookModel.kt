package com.elritix.data.network.model

/** Only cast to by LambdaDispatcher; no caller reads a field of it. */
class EndPageBookModel
