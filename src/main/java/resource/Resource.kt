package resource

import com.elritix.common.transform.ExceptionTransform

/** A request's state with the data it brought, if any. */
data class Resource<T>(val state: ResourceState, val data: T? = null) {
    /** A successful request with its data. */
    constructor(data: T) : this(ResourceState.Success, data)
}

/** The state of a request that a screen shows. */
abstract class ResourceState {
    object Loading : ResourceState()
    object Success : ResourceState()
    object Empty : ResourceState()
    /** A paged list with no page left to load. */
    object NoMore : ResourceState()
    open class ErrorInfo(val code: Int, val message: String) : ResourceState()

    /** An error as the screens write it: the failure itself, or its code and text. */
    class Error(code: Int = 0, val desc: String = "") : ErrorInfo(code, desc) {
        constructor(t: Throwable) : this(ExceptionTransform.resolveError(t))
        private constructor(e: com.elritix.common.exception.ResolvedErrorException) : this(e.code, e.desc)
    }
}
