package com.elritix.common.exception

/**
 * An error in the form the app shows: code and desc come from the server's error body or stand for
 * a local failure (-1 connection, -2 unknown, -3 shelf full, -4 bad JSON); kind is the HTTP code or
 * the local kind; throwable is the error it was made from.
 */
class ResolvedErrorException(
    val code: Int,
    val desc: String,
    val kind: Int = 0,
    val throwable: Throwable? = null,
) : Exception(desc, throwable)
