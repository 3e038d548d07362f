package app.framework.common;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import h5.H5OfflineCheckWorker;

/**
 * The app's shared hooks: the WorkManager that MatrixApplication sets at start and the work requests
 * built by worker name. The shrinker filed it as kotlin.jvm.internal.m_2; it lives here because
 * Robolectric, the app's host, loads the kotlin packages outside the app's sandbox.
 */
public final class m_2 {
    public static WorkManager t;

    public static final WorkRequests s = new WorkRequests();

    public static final class WorkRequests {
        /** A one-time request for the worker of this name, with its input. */
        public WorkRequest o(String name, Data data) {
            Class<? extends ListenableWorker> worker;
            switch (name) {
                case "H5OfflineCheckWorker":
                    worker = H5OfflineCheckWorker.class;
                    break;
                case "AddToBookshelfWorker":
                    worker = app.framework.common.ui.reader.AddToBookshelfWorker.class;
                    break;
                default:
                    throw new IllegalArgumentException("No worker named " + name);
            }
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(worker);
            if (data != null) {
                builder.setInputData(data);
            }
            return builder.build();
        }

        public WorkRequest createWorkRequest(String name, Data data) {
            return o(name, data);
        }
    }

    /**
     * A request answered that the sign-in expired. The store signs the user out itself
     * (TokenExpiredSubscriber); this tells the user, who may sign in again.
     */
    public static void I(android.content.Context context) {
        context.startActivity(new android.content.Intent(context,
                app.framework.common.ui.login.LoginExpiredAlertActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A sign-in succeeded; nothing else listens for it here. */
    public static void u(android.content.Context context) {
    }

    /** The push token changed and is kept in global_pref; no push service takes it here. */
    public static void P() {
    }

    /** The install's market was reported. */
    public static void k() {
    }

    /** True for a saved time stamp, false for 0 (nothing saved). */
    public static boolean E(long time) {
        return time > 0;
    }
}
