package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/**
 * Declares nothing of its own; subclasses get everything from EpoxyModel.
 */
abstract class DetailFooterEpoxyModel : EpoxyModel<View>(){
}
