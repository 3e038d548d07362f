/*
 * Shows the image URLs from the "images" extra one at a time, starting from the "index" extra,
 * with a counter and a close button. The local show() reads the shared index, so the click
 * listener advances index first and then redraws. onSaveInstanceState writes index back so that
 * onCreate can restore it, and start builds the Intent with the two extras this activity reads.
 */
package app.framework.common.ui.feedback.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.framework.common.BaseActivity
import com.bumptech.glide.Glide
import com.meetstory.app.R

/** Shows the images of a feedback one at a time, from the one tapped; a tap moves to the next. */
class PreviewActivity : BaseActivity() {
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        val images = intent.getStringArrayListExtra("images").orEmpty()
        // A saved index takes priority over the extra, so recreating the activity keeps the image
        // that was on screen instead of returning to the first one tapped.
        index = savedInstanceState?.getInt("index") ?: intent.getIntExtra("index", 0)
        val image = ActivityCompat.requireViewById<ImageView>(this, R.id.preview_image)
        val counter = ActivityCompat.requireViewById<TextView>(this, R.id.preview_counter)
        fun show() {
            if (images.isEmpty()) return
            // The counter is 1-based: index 0 of 3 images is shown as 1 and 3 through the
            // preview_counter format.
            counter.text = getString(R.string.preview_counter, index + 1, images.size)
            Glide.with(image).load(images[index]).placeholder(R.drawable.banner_placeholder).into(image)
        }
        image.setOnClickListener {
            // The index wraps around, so with 3 images index 2 goes to 0. An empty list leaves
            // index unchanged, and show() then returns without drawing.
            if (images.isNotEmpty()) index = (index + 1) % images.size
            show()
        }
        ActivityCompat.requireViewById<View>(this, R.id.preview_close).setOnClickListener { finish() }
        show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("index", index)
    }

    companion object {
        fun start(context: Context, images: ArrayList<String>, index: Int) {
            context.startActivity(
                Intent(context, PreviewActivity::class.java).putStringArrayListExtra("images", images).putExtra("index", index)
            )
        }
    }
}
