package errors

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform

/** This failure as the app shows it: its code and description. */
fun Throwable.toMessage(): ResolvedErrorException = ExceptionTransform.resolveError(this)
