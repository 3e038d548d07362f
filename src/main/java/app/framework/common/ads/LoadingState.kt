package app.framework.common.ads

/** Where an ad's load stands. */
enum class LoadingState {
    LOADING,
    LOADED,
    FAILED
}
