package app.framework.common.ui.home.model_helpers

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.ParameterizedType

/**
 * Holds the binding of an item view; the binding class is the type argument of the model's
 * ViewBindingEpoxyModelWithHolder, bound through its static bind(View).
 */
class ViewBindingHolder(private val modelClass: Class<*>) : EpoxyHolder() {

    lateinit var viewBinding: ViewBinding

    override fun bindView(itemView: View) {
        var type = modelClass.genericSuperclass
        var cls: Class<*> = modelClass
        while (!(type is ParameterizedType && type.rawType == ViewBindingEpoxyModelWithHolder::class.java)) {
            cls = cls.superclass
            type = cls.genericSuperclass
        }
        val bindingClass = type.actualTypeArguments[0] as Class<*>
        viewBinding = bindingClass.getMethod("bind", View::class.java).invoke(null, itemView) as ViewBinding
    }
}
