package app.framework.common.ui.web

/** What the web page's menu offers. */
enum class Action {
    FORWARD, COPY_LINK, REFRESH, REPORT, OPEN_WITH_BROWSER, BACK
}
