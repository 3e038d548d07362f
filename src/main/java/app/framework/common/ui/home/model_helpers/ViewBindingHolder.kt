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
        // The first binding class given as a type argument on the way up from the model's class.
        var cls: Class<*> = modelClass
        var bindingClass: Class<*>? = null
        while (bindingClass == null) {
            val type = cls.genericSuperclass
            bindingClass = (type as? ParameterizedType)?.actualTypeArguments
                ?.firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) } as Class<*>?
            cls = cls.superclass
        }
        viewBinding = bindingClass.getMethod("bind", View::class.java).invoke(null, itemView) as ViewBinding
    }
}
