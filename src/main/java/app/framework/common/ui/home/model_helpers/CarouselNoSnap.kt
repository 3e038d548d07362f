package app.framework.common.ui.home.model_helpers

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

/** A horizontal carousel that scrolls freely, without snapping to an item. */
class CarouselNoSnap(context: Context) : Carousel(context) {
    override fun getSnapHelperFactory(): SnapHelperFactory? = null
}

/** The model of a CarouselNoSnap holding the models added to it. */
class CarouselNoSnapModel_ : EpoxyModel<CarouselNoSnap>(), ModelCollector {
    private val models = ArrayList<EpoxyModel<*>>()
    private var paddingDp = 0
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    override fun getDefaultLayout(): Int = 0

    override fun getViewType(): Int = 0

    /** Full width and as high as its items: a horizontal row (a carousel filling its parent lays out as a grid). */
    override fun buildView(parent: ViewGroup): CarouselNoSnap = CarouselNoSnap(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun paddingDp(dp: Int) {
        paddingDp = dp
    }

    fun itemDecoration(decoration: RecyclerView.ItemDecoration) {
        itemDecoration = decoration
    }

    override fun add(model: EpoxyModel<*>) {
        models.add(model)
    }

    override fun bind(view: CarouselNoSnap) {
        view.setPaddingDp(paddingDp)
        while (view.itemDecorationCount > 0) view.removeItemDecorationAt(0)
        itemDecoration?.let { view.addItemDecoration(it) }
        view.setModels(models)
    }

    override fun unbind(view: CarouselNoSnap) {
        view.clear()
    }

    override fun equals(other: Any?) = other is CarouselNoSnapModel_ && super.equals(other) && models == other.models

    override fun hashCode() = 31 * super.hashCode() + models.hashCode()
}

/** Builds a CarouselNoSnapModel_ and adds it to this collector. */
fun ModelCollector.carouselNoSnapBuilder(block: CarouselNoSnapModel_.() -> Unit) {
    add(CarouselNoSnapModel_().apply(block))
}
