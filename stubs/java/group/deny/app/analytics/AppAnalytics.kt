// Stand-in for the app's analytics service: the payment dialog's product clicks go to the log only.
package group.deny.app.analytics

import android.util.Log

object AppAnalytics {
    fun logProductClick(coins: Int, price: Float, vouchers: Int, productId: String, bookId: String, sourcePage: String,
                        platform: String, chapterId: String?, entrance: String?, extraInfo: String?) {
        Log.d("AppAnalytics", "product_click $productId $coins/$vouchers $price $bookId $sourcePage $platform $chapterId")
    }
}
