package config

/** Build values: the application id, which is also the host of the app's own web-page links. */
object BuildConfig {
    const val APP_ID = "com.meetstory.app"
}
