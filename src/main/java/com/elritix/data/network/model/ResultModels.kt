package com.elritix.data.network.model

/** A response that carries its payload in the field "a". */
data class AResultModel<T>(val a: T)

/** A response that carries its payload in the field "b". */
data class BResultModel<T>(val b: T)
