/*
 * Fills the reader charge fragment's unlock panel from the current user and the fragment's chapter
 * info, and does nothing when the chapter info is null. It shows the title, balances and price,
 * and it picks book or chapter unlock controls by chapter type. It then compares the user's
 * combined balance with the real price to choose between a recharge offer built from the
 * fragment's skuWrapper and the unlock action.
 */
package app.framework.common.ui.reader

import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.AppHelpers
import com.meetstory.app.R
import app.model.User

class SubscribeDialogEnsureSubscribeDisposable1(private val fragment: ReaderChargeFragment) :
    Function1<User, Unit> {
  override fun invoke(user: User) {
		val chapterInfo = fragment.chapterInfo
    if (chapterInfo != null) {
      fragment.mBinding.apply {
        titleView.setText(chapterInfo.title)
        contentView.setText(chapterInfo.content)
        // The dedicated container and its availability text appear only when dedicatedPremium is
        // positive. At zero the old text is left as it was.
        subscribeDedicatedContainer.visibility = if (chapterInfo.dedicatedPremium > 0) {
          View.VISIBLE
        } else {
          View.GONE
        }

        if (chapterInfo.dedicatedPremium > 0) {
          dedicatedText.text =
              fragment.context.getString(R.string.subscribe_dedicated_available, chapterInfo.dedicatedPremium.toString())
        }

        coinText.setText(user.coin.toString())
        premiumText.setText(user.premium.toString())
        dedicatedCountText.setText(chapterInfo.dedicatedPremium.toString())
        val margin =
            unlockButton.layoutParams as LinearLayout.LayoutParams
        // Type 4 hides auto-unlock and bulk unlock, labels the button for the whole book and uses
        // a 50 dp bottom margin. Other types show both and use no bottom margin. The margins are
        // changed in place on the button's existing layout params.
        if (chapterInfo.type == 4) {
          subscribeAutoUnlock.visibility = View.GONE
          subscribeButtonUnlockBulk.visibility = View.GONE
          unlockButton.setText(R.string.subscribe_button_unlock_book)
          margin.setMargins(AppHelpers.dpToPx(48), 0, AppHelpers.dpToPx(48), AppHelpers.dpToPx(50))
        } else {
          subscribeAutoUnlock.visibility = View.VISIBLE
          subscribeButtonUnlockBulk.visibility = View.VISIBLE
          unlockButton.setText(R.string.subscribe_button_unlock_chapter)
          margin.setMargins(AppHelpers.dpToPx(48), 0, AppHelpers.dpToPx(48), AppHelpers.dpToPx(0))
        }

        priceText.setText(chapterInfo.realPrice.toString())

        // Example: premium 10, coin 5 and dedicated 3 against a price of 20 give 18 < 20, so the
        // recharge or get-coins branch runs.
        if (user.premium + user.coin + chapterInfo.dedicatedPremium < chapterInfo.realPrice) {
          fragment.skuWrapper?.let { skuWithOrigin ->
            subscribeRechargeGroup.visibility = View.VISIBLE
            subscribeActionGroup.visibility = View.GONE
            val title = StringBuilder().also { builder ->
              builder.append("GET ")
              builder.append(skuWithOrigin.product.name)

              if (skuWithOrigin.product.subtitle.isNotBlank()) {
                builder.append("+")
                builder.append(skuWithOrigin.product.subtitle)
              }
            }.toString()
            rechargeText.setText(title)
            rechargeDescText.setText(skuWithOrigin.sku?.label)
          }

          // With no SKU, the action group stays visible, but the button becomes a get-coins button
          // tagged false. This overrides the type-based setup above.
          if (fragment.skuWrapper == null) {
            subscribeRechargeGroup.visibility = View.GONE
            subscribeActionGroup.visibility = View.VISIBLE
            subscribeAutoUnlock.visibility = View.GONE
            subscribeButtonUnlockBulk.visibility = View.GONE
            margin.setMargins(AppHelpers.dpToPx(48), 0, AppHelpers.dpToPx(48), AppHelpers.dpToPx(50))
            unlockButton.setText(R.string.subscribe_button_get_coins)
            unlockButton.tag = false
          }
        } else {
          subscribeRechargeGroup.visibility = View.GONE
          subscribeActionGroup.visibility = View.VISIBLE

          // Affordable with no SKU tags the button true. With a SKU the tag is left unchanged.
          if (fragment.skuWrapper == null) {
            unlockButton.tag = true
          }
        }
      }
    }
  }
}
