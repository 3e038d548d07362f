// Stand-in for BRVAH 2.x's MultipleItemRvAdapter (a list whose rows each take the item provider of their view
// type), which the served BRVAH 3.0.14 lacks: built on 3.x's BaseProviderMultiAdapter and item providers.
package com.chad.library.adapter.base

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class MultipleItemRvAdapter<T, V : BaseViewHolder>(data: List<T>?) : BaseProviderMultiAdapter<T>(data?.toMutableList()) {
    /** 2.x kept the providers in a delegate; here it hands each on to the adapter. */
    @JvmField
    protected val mProviderDelegate = ProviderDelegate()

    inner class ProviderDelegate {
        fun registerProvider(provider: BaseItemProvider<T>) = addItemProvider(provider)
    }

    abstract fun registerItemProvider()

    abstract fun getViewType(t: T): Int

    override fun getItemType(data: List<T>, position: Int): Int = getViewType(data[position])

    /** Registers the providers; the subclass calls it from its constructor. */
    fun finishInitialize() = registerItemProvider()
}
