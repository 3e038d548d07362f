/*
 * Puts a list of Epoxy models inside a nested Carousel, which is horizontal by default or a
 * vertical list when the subclass passes true. The builder setters only record the models, padding
 * and decoration, and bind applies them to the view each time, so they must be set before the
 * model is added. Identity equality makes every newly built instance count as changed, so the
 * carousel is bound again on each build.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel

/** A row of models that scrolls sideways without snapping (or, for [vertical] lists, down). */
abstract class PaymentChannelsModel(private val vertical: Boolean) : EpoxyModel<Carousel>() {
    private var models: List<EpoxyModel<*>> = emptyList()
    private var decoration: RecyclerView.ItemDecoration? = null
    private var paddingDp = 0

    init {
        // The id is the class name, so two carousels of the same subclass in one build share an id
        // unless a caller sets another.
        id(javaClass.name)
    }

    /**
     * buildView makes the view in code, so no layout is inflated from this value.
     */
    override fun getDefaultLayout(): Int = 0

    fun noPadding() = apply { paddingDp = 0 }
    fun applyDefaultPadding() = apply { paddingDp = 8 }
    fun itemDecoration(decoration: RecyclerView.ItemDecoration) = apply { this.decoration = decoration }
    fun models(models: List<EpoxyModel<*>>) = apply { this.models = models }

    override fun buildView(parent: ViewGroup): View = NoSnapCarousel(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only vertical lists swap in a vertical LinearLayoutManager; otherwise Carousel keeps its
        // own horizontal one.
        if (vertical) layoutManager = LinearLayoutManager(context)
    }

    override fun bind(view: Carousel) {
        // A recycled carousel can still hold a decoration from an earlier bind, so all are removed
        // first to keep them from stacking.
        while (view.itemDecorationCount > 0) view.removeItemDecorationAt(0)
        decoration?.let { view.addItemDecoration(it) }
        view.setPaddingDp(paddingDp)
        view.setModels(models)
    }

    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)

    class NoSnapCarousel(context: Context) : Carousel(context) {
        // Returning null turns off the snap helper that Carousel attaches by default, so a fling
        // stops wherever it ends.
        override fun getSnapHelperFactory(): SnapHelperFactory? = null
    }
}

/** The channels, side by side. */
class ChannelCarouselModel : PaymentChannelsModel(false) {
    override fun id(id: CharSequence?): ChannelCarouselModel = apply { super.id(id) }
}
