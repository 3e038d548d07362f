/*
 * Click handler that looks up the fragment's payment view model on every click, restarts the
 * payment channel and pay list request, and only then reports the tap to the analytics auto-track
 * helper.
 */
package app.framework.common.ui.payment;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Disposes the running fetch, then requests the payment data again.
 */
public final class PaymentCancelClickListener implements View.OnClickListener {
    public final PaymentFragment fragment;

    @Override
    public final void onClick(View view) {
        PaymentFragment fragment = this.fragment;
        PaymentFragment.Companion companion = PaymentFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PaymentViewModel model = fragment.getViewModel();
        AtomicReference fetchDisposable = model.fetchDisposable;
        // With no fetch reference held, nothing is removed and the request still runs.
        if (fetchDisposable != null) {
            model.disposables.remove((io.reactivex.disposables.Disposable) fetchDisposable);
        }
        model.requestPaymentChannelsAndPayList();
        // Tracking runs last, after the reload has been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public PaymentCancelClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }
}
