package transition

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** The image loader's transitions the app's images use. */
object ImageTransitions {
    /** Fades a loaded image in over what the view showed. */
    @JvmStatic
    fun crossFade(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
