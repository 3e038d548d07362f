package app.framework.common.ui.settings.email

/** The step an e-mail page shows: the address, the code sent to it, then the password. */
enum class EmailState {
    INPUT_EMAIL,
    VERIFY_CODE,
    SET_PWD
}
