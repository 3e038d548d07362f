package state

/** The state of a request that a screen shows. */
abstract class Status {
    object Loading : Status()
    object Success : Status()
    object Empty : Status()
    class Error(val code: Int, val desc: String) : Status()
}

/** A request's status with the data it brought, if any. */
class StatusData<T>(val status: Status, val data: T? = null)
