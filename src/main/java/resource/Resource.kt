package resource

/** A request's state with the data it brought, if any. */
data class Resource<T>(val state: ResourceState, val data: T? = null) {
    /** A request that brought its data. */
    constructor(data: T) : this(ResourceState.Success, data)
}

/** The state of a request that a screen shows. */
abstract class ResourceState {
    object Loading : ResourceState()
    object Success : ResourceState()
    object Empty : ResourceState()
    class ErrorInfo(val code: Int, val message: String) : ResourceState()
}
