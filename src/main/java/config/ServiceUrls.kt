package config

/** The pages of the app's terms of service and privacy policy. */
object ServiceUrls {
    @JvmField
    val SERVICE_TERMS = "https://help.example/v1/h5/common/terms.html"

    @JvmField
    val PRIVACY_POLICY = "https://help.example/v1/h5/common/privacy.html"
}
