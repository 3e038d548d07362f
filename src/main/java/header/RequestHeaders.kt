package header

/**
 * The headers that NetworkClient sends with every request; MatrixApplication fills them at start.
 */
object RequestHeaders {
    @JvmField var APP_VERSION = ""
    @JvmField var UA = ""
    @JvmField var DEVICE_ID = ""
    @JvmField var LANG = ""
    @JvmField var TIMEZONE = ""
    @JvmField var OPERATOR_INFO = ""
    @JvmField var USER_ID = ""
    @JvmField var TOKEN = ""

    /** "Bearer <token>" once a user has signed in, else empty. */
    var authorization = ""
}
