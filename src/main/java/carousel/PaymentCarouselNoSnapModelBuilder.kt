package carousel

import app.framework.common.ui.payment.epoxy_models.ChannelCarouselModel
import com.airbnb.epoxy.EpoxyModel

/** Collects the models of a channel row into its carousel model. */
class PaymentCarouselNoSnapModelBuilder {
    val carouselModel = ChannelCarouselModel()
    private val models = mutableListOf<EpoxyModel<*>>()

    fun add(model: EpoxyModel<*>) {
        models.add(model)
        carouselModel.models(models.toList())
    }
}
