/*
 * Runnable that dispatches on an integer type code. Case 0 makes the shared database configuration
 * call, case 1 hides the reader's tip and its mask, and case 2 completes a NotifierView hide.
 * Every other value performs one-time notification delegation setup for FirebaseMessaging: it
 * checks a shared-preferences marker, reads a manifest meta-data flag, and only on API 29 or later
 * passes that flag to TaskUtils.setProxyNotificationEnabled.
 */
package androidx.room;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import app.framework.common.ui.reader.ReaderFragment;
import app.framework.common.widgets.swipedismiss.NotifierView;
import app.ui.binding.ReaderFragmentBinding;
import messaging.TaskUtils;
import tasks.TaskCompletionSource;
import tasks.TaskSource;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Collections;

public final class w_2 implements Runnable {
    public final int type;

    public final Object target;

    public w_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                RoomDatabase.d_2 roomDatabaseConfiguration = ((y_2) target).database;
                Collections.emptyList();
                roomDatabaseConfiguration.a();
                return;
            case 1:
                ReaderFragment this$0 = (ReaderFragment)target;
                ReaderFragment.ReaderFragmentCompanion readerFragmentCompanion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ReaderFragmentBinding binding = (ReaderFragmentBinding) this$0.binding;
                Intrinsics.checkNotNull(binding);
                // 8 is View.GONE, so the tip and the mask both stop taking layout space as well as
                // disappearing.
                binding.tipView.setVisibility(8);
                ReaderFragmentBinding binding1 = (ReaderFragmentBinding) this$0.binding;
                Intrinsics.checkNotNull(binding1);
                binding1.tipMask.setVisibility(8);
                return;
            case 2:
                NotifierView notifierView = (NotifierView) target;
                Intrinsics.checkNotNullParameter(notifierView, "this$0");
                // Last step of the notifier chain, reached as the end action of the slide-out in
                // u_2 case 4.
                notifierView.onHideEnd();
                return;
            default:
                Context appContext = ((FirebaseMessaging) this.target).d;
                // Prefers the application context and falls back to the held context when that is
                // null.
                Context localContext = appContext.getApplicationContext();
                if (localContext == null)
                    localContext = appContext;
                int flags = 0;
                // Setup runs only while the private preference proxy_notification_initialized is
                // absent or false; once it reads true, this branch does nothing.
                if (!localContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    boolean autoInit;
                    try {
                        Context context = appContext.getApplicationContext();
                        PackageManager pm = context.getPackageManager();
                        if (pm != null) {
                            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                            if (appInfo != null) {
                                BaseBundle metadata = appInfo.metaData;
                                // The manifest flag decides delegation. When the key is absent,
                                // the package info is missing, or the lookup fails, delegation
                                // defaults to enabled.
                                if (metadata != null && metadata.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    autoInit = appInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                } else {
                                    autoInit = true;
                                }
                            } else {
                                autoInit = true;
                            }
                        } else {
                            autoInit = true;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        autoInit = true;
                    }

                    // flags becomes 1 only from API 29 upward; below that, no delegation call is
                    // made and only an already-completed task is produced.
                    if (Build.VERSION.SDK_INT >= 29)
                        flags = 1;
                    if (flags == 0) {
                        TaskSource.forResult(null);
                    } else {
                        // Passes the resolved flag and a new completion source; the source is not
                        // kept here, so nothing in this class observes its outcome.
                        TaskUtils.setProxyNotificationEnabled(appContext, autoInit, new TaskCompletionSource<>());
                    }
                }
        }
    }
}
