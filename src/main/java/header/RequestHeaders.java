package header;

/**
 * The headers that NetworkClient sends with every request; MatrixApplication fills them at start.
 */
public final class RequestHeaders {
    public static String APP_VERSION = "";
    public static String UA = "";
    public static String DEVICE_ID = "";
    public static String LANG = "";
    public static String TIMEZONE = "";
    public static String OPERATOR_INFO = "";
    public static String USER_ID = "";
    public static String TOKEN = "";

    /** "Bearer <token>" once a user has signed in, else empty. */
    public String authorization = "";

    public static final RequestHeaders INSTANCE = new RequestHeaders();
}
