/*
 * Passes a successfully loaded score to the controller. Loading states, errors and a null score
 * are ignored.
 */
package app.framework.common.ui.bookdetail

import app.model.Score
import resource.Resource
import resource.ResourceState

internal class SubscribeScoreListener(private val fragment: BookDetailFragment) : (Resource<Score>) -> Unit {

  override fun invoke(it: Resource<Score>) {
    if (it.state == ResourceState.Success) {
      it.data?.let {
        fragment.controller.setUserScoreInfo(it)
      }
    }
  }
}
