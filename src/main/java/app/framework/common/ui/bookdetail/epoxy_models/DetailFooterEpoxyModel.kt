package app.framework.common.ui.bookdetail.epoxy_models

import com.airbnb.epoxy.q_2

/**
 * Declares nothing of its own; subclasses get everything from q_2.
 */
abstract class DetailFooterEpoxyModel : q_2(){
}
