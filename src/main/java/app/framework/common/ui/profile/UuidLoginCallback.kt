/*
 * Passes a (Long, String) pair to the fragment's view model, handing first and second to
 * loginWithUUID.
 */
package app.framework.common.ui.profile

internal class UuidLoginCallback(private val fragment: ProfileFragment): (Pair<Long, String>) -> Unit {

    override fun invoke(uuidPair: Pair<Long, String>) {
        val viewModel = fragment.mViewModel

        viewModel.loginWithUUID(uuidPair.first, uuidPair.second)
    }
}
