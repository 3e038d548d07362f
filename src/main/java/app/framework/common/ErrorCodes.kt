package app.framework.common

import com.elritix.common.transform.ExceptionTransform

/** The code of an error as the server or the network layer gives it. */
fun errorCodeOf(error: Throwable): Int = ExceptionTransform.resolveError(error).code

/** The message of an error that a screen shows. */
fun getDesc(error: Throwable): String = ExceptionTransform.resolveError(error).desc
