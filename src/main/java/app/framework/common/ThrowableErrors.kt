package app.framework.common

import com.elritix.common.transform.ExceptionTransform

/** The code of this error as the server or the network layer gives it. */
fun Throwable.errorCodeOf(): Int = ExceptionTransform.resolveError(this).code

/** The description of this error as the server or the network layer gives it. */
fun Throwable.errorDesc(): String = ExceptionTransform.resolveError(this).desc
