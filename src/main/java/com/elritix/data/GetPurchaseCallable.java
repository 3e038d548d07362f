/*
 * Deferred Callable that requests purchase data from the store's remote source. It uses the
 * purchase fields given at construction and the user id read when call runs, and returns whatever
 * getPurchase returns.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class GetPurchaseCallable implements Callable {
    public final PurchaseDataRepository repository;
    public final String packageName;
    public final String sku;
    public final String purchaseToken;
    public final String developerPayload;
    public final String extraInfo;

    @Override
    public final Object call() {
        PurchaseDataRepository repository = this.repository;
        String packageName = this.packageName;
        String sku = this.sku;
        String purchaseToken = this.purchaseToken;
        String developerPayload = this.developerPayload;
        String extraInfo = this.extraInfo;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        // Only repository, packageName, sku and purchaseToken are checked. developerPayload and
        // extraInfo may be null and are passed on as they are.
        Intrinsics.checkNotNullParameter(packageName, "$packageName");
        Intrinsics.checkNotNullParameter(sku, "$sku");
        Intrinsics.checkNotNullParameter(purchaseToken, "$purchaseToken");
        // The user id is read at call time, so a user change between construction and call shows
        // up in the request.
        int userId = repository.store.getUserId();
        return repository.store.getRemote().getPurchase(packageName, sku, purchaseToken, developerPayload, userId, extraInfo);
    }

    public GetPurchaseCallable(PurchaseDataRepository repository, String packageName, String sku, String purchaseToken, String developerPayload, String extraInfo) {
        this.repository = repository;
        this.packageName = packageName;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.developerPayload = developerPayload;
        this.extraInfo = extraInfo;
    }
}
