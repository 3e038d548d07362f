/*
 * Shows up to three top-fan avatars and a gifts-received line taken from rewardTopThree, which
 * must be set before bindTopFans runs. Each bind hides all three head views, then reveals them and
 * loads their avatars in list order. The received text picks a singular or plural string. A tap
 * anywhere on the root calls listenerLookTopFans.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.meetstory.app.R
import databinding.BookDetailItemTopFansBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.model.RewardTopThree

class DetailTopFansItem(
    context: Context
) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_TYPE = 0
        // The index the merged dispatcher (SwitchClickListener 1) reads.
        const val DEFAULT_INDEX = 0
    }

    private val binding by lazy {
        BookDetailItemTopFansBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.book_detail_item_top_fans, this, false)
                .also {
                    addView(it)
                }
        )
    }

    lateinit var rewardTopThree: RewardTopThree

    /**
     * The property is exposed to Java as a public field with no getter or setter.
     */
    @JvmField
    var listenerLookTopFans: (() -> Unit)? = null

    fun bindTopFans() {

        // Hiding all three heads first means a rebind with a shorter list, for example one fan
        // after three, leaves heads 2 and 3 hidden.
        binding.userHead1.isVisible = false
        binding.userHead2.isVisible = false
        binding.userHead3.isVisible = false

        // Index 0 maps to userHead1 and index 1 to userHead2. The else branch at the load target
        // sends index 2 and any later index to userHead3.
        rewardTopThree.list.forEachIndexed { index, author ->

            when (index) {

                0 -> {
                    binding.userHead1.isVisible = true
                }

                1 -> {
                    binding.userHead2.isVisible = true
                }

                2 -> {
                    binding.userHead3.isVisible = true
                }
            }

            // The request is tied to this view's lifecycle. img_user shows while the avatar loads
            // and also when it fails.
            Glide.with(this)
                .load(author.avatarUrl)
                .apply(
                    RequestOptions.placeholderOf(R.drawable.img_user)
                        .error(R.drawable.img_user)
                )
                .into(
                    when (index) {
                        0 -> binding.userHead1
                        1 -> binding.userHead2
                        else -> binding.userHead3
                    }
                )
        }

        // Only a rewardNum above 1 picks the plural string, so 0 and 1 both use gift_received. The
        // number written into the text is fuzzyRewardNum, not rewardNum.
        val receiveStr = if (rewardTopThree.rewardNum > 1)
            context.getString(R.string.gifts_received).format(rewardTopThree.fuzzyRewardNum)
        else
            context.getString(R.string.gift_received).format(rewardTopThree.fuzzyRewardNum)


        binding.receivedText.text = receiveStr
        // The callback is read when the tap happens, so it may be assigned after binding.
        binding.root.setOnClickListener {

            listenerLookTopFans?.invoke()

        }
    }

}
