/*
 * Maps account network models to app and domain models by passing their fields on in order; only
 * the purchase mapping chooses or fills values.
 */
package mapper

import app.model.Banner
import app.model.UserVipOwner
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.domain.model.PurchaseProduct

fun UserVipOwnerModel.toUserVipOwner() = UserVipOwner(
    desc, opening, expiryTime, autoRenewing, skuId, purchaseToken, platform, memberH5, memberPrivilegeH5,
    memberDesc, vipType, isHasActive, subscript, vipPausedStatus, pausedAutoResumeTime, vipLevel
)

/**
 * Type "fuelbag" becomes FUELBAG and anything else NORMAL; an empty productId falls back to id, so
 * id "p1" with productId "" gives productId "p1".
 */
fun PurchaseProductModel.toPurchaseProduct() = PurchaseProduct(
    id, price, currency, if (type == "fuelbag") PurchaseProduct.ProductType.FUELBAG else PurchaseProduct.ProductType.NORMAL,
    coins, vouchers, bonusRate, bonusValue, hasBonus, bonusPercent, isDefault, discountRank, productId.ifEmpty { id }
)

fun BannerModel.toBanner() = Banner(bannerId, cover, type, bookId, url, desc, popPosition)
