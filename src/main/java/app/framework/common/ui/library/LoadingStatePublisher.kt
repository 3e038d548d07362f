/*
 * Emits 1 on the main view model's loadingState and suspends for as long as that emit does.
 */
package app.framework.common.ui.library

suspend fun publishLoadingState(fragment: LibraryFragment) {
    fragment.mainViewModel.loadingState.emit(1)
}
