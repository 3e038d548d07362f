/*
 * Deferred Callable that requests purchase detail from the store's remote source. It uses the
 * fields and signature given at construction together with the user id read when call runs. The
 * result of getPurchaseDetail is returned unchanged.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class GetPurchaseDetailCallable implements Callable {
    public final PurchaseDataRepository repository;
    public final String packageName;
    public final String sku;
    public final String purchaseToken;
    public final String developerPayload;
    public final String extraInfo;
    public final String signature;

    @Override
    public final Object call() {
        PurchaseDataRepository repository = this.repository;
        String packageName = this.packageName;
        String sku = this.sku;
        String purchaseToken = this.purchaseToken;
        String developerPayload = this.developerPayload;
        String extraInfo = this.extraInfo;
        String signature = this.signature;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        // Four values are checked for null. developerPayload, extraInfo and signature are not, so
        // null values reach getPurchaseDetail as they are.
        Intrinsics.checkNotNullParameter(packageName, "$packageName");
        Intrinsics.checkNotNullParameter(sku, "$sku");
        Intrinsics.checkNotNullParameter(purchaseToken, "$purchaseToken");
        // The user id is read at call time, not at construction, so it follows the store's current
        // user.
        int userId = repository.store.getUserId();
        return repository.store.getRemote().getPurchaseDetail(packageName, sku, purchaseToken, developerPayload, userId, extraInfo, signature);
    }

    public GetPurchaseDetailCallable(PurchaseDataRepository repository, String packageName, String sku, String purchaseToken, String developerPayload, String extraInfo, String signature) {
        this.repository = repository;
        this.packageName = packageName;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.developerPayload = developerPayload;
        this.extraInfo = extraInfo;
        this.signature = signature;
    }
}
