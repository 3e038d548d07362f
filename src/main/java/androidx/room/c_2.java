/*
 * Shared callback object pairing an int kind with a target object; each interface method casts the
 * target to the type its kind expects and acts on it or on the argument. The kinds cover UI
 * reactions in several fragments, emitting or forwarding data into Rx streams, running SQL on a
 * database, posting a gzipped JSON batch over HTTP for a transport backend, building analytics
 * super properties, and reading a registration reply bundle. Checked exceptions thrown inside
 * apply and then pass through unchanged via rethrow$.
 */
package androidx.room;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.framework.common.injection.RepositoryProvider;
import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.library.RecommendDialogViewModel;
import app.framework.common.ui.login.LoginActivity;
import app.framework.common.ui.payment.PaymentFragment;
import app.framework.common.ui.payment.premium.PremiumListFragment;
import app.framework.common.ui.profile.ProfileFragment;
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogActivity;
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment;

import cct.CctTransportBackend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.encoders.EncodingException;
import com.meetstory.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.elritix.data.DataProviders;

import group.deny.app.analytics.EventLogger;

import logging.Logging;

import app.model.CostDetail;
import app.model.PremiumDetail;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class c_2 implements functional.OnItemActionListener, BaseQuickAdapter.OnItemChildClickListener,
        rxsingle.SingleOnSubscribe, Toolbar.f_2, tasks.Continuation, SensorsDataDynamicSuperProperties,
        rxfunctions.Consumer {
    // Selects which behaviour this instance provides.
    public final int n;
    /**
     * Target of the callback; its type depends on the kind and the method called, and a wrong
     * pairing fails with ClassCastException at the cast.
     */
    public final Object o;

    /**
     * Emits the view model's current recommendData as the single success value, whatever the kind.
     */
    @Override
    public void a(rxsingle.SingleEmitter emitter) {
        RecommendDialogViewModel viewModel = (RecommendDialogViewModel) this.o;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        emitter.onSuccess(viewModel.recommendData);
    }

    /**
     * Kind 0 dismisses the profile loading dialog and ignores the argument; every other kind
     * treats the target as a subject and pushes the received list into it with onNext.
     */
    @Override
    public void accept(Object o) {
        switch (n) {
            case 0:
                {
                    ProfileFragment fragment = (ProfileFragment) this.o;
                    ProfileFragment.Companion companion = ProfileFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.getLoadingDialog().dismiss();
                    return;
                }
            default:
                {
                    io.reactivex.subjects.a_2 skuItems = (io.reactivex.subjects.a_2) this.o;
                    List list = (List) o;
                    Intrinsics.checkNotNullParameter(skuItems, "$skuItems");
                    skuItems.onNext(list);
                    return;
                }
        }
    }

    @Override
    public Object apply(Object o) {
        try {
            switch (n) {
                case 0:
                    {
                        // Kind 0 runs the SQL text held as the target on the database and yields
                        // null.
                        String sql = (String) this.o;
                        ((sqlite.SupportDatabase) o).execSQL(sql);
                        return null;
                    }
                default:
                    {
                        // Every other kind sends one HTTP request for the backend and turns each
                        // outcome into an HttpResponse of status code, optional redirect URL and
                        // next request delay in milliseconds.
                        CctTransportBackend backend = (CctTransportBackend) this.o;
                        CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) o;
                        Objects.requireNonNull(backend);
                        Logging.debug("Making request to: %s", request.url);
                        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                        // Connection timeout is fixed at 30000 ms, that is 30 seconds, while the
                        // read timeout comes from the backend.
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(backend.readTimeout);
                        connection.setDoOutput(true);
                        // Redirects are not followed automatically, so a 301, 302 or 307 answer
                        // reaches the code below and its Location is returned for the caller to
                        // retry.
                        connection.setInstanceFollowRedirects(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
                        connection.setRequestProperty("Content-Encoding", "gzip");
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept-Encoding", "gzip");
                        String apiKey = request.apiKey;
                        if (apiKey != null) {
                            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                        }
                        // The body is encoded as JSON into a gzip stream, matching the
                        // Content-Encoding header; the resources close in reverse order, so the
                        // gzip trailer is written before the response is read.
                        try (OutputStream outputStream = connection.getOutputStream();
                                OutputStream stream = new GZIPOutputStream(outputStream)) {
                            backend.dataEncoder.encode(request.requestBody, new BufferedWriter(new OutputStreamWriter(stream)));
                        } catch (ConnectException | UnknownHostException e) {
                            Logging.error("CctTransportBackend");
                            return new CctTransportBackend.HttpResponse(500, null, 0L);
                        } catch (EncodingException | IOException e) {
                            Logging.error("CctTransportBackend");
                            return new CctTransportBackend.HttpResponse(400, null, 0L);
                        }
                        int responseCode = connection.getResponseCode();
                        Logging.debug("Status Code: %d", responseCode);
                        Logging.debugWithTag("CctTransportBackend", "Content-Type: %s",
                                connection.getHeaderField("Content-Type"));
                        Logging.debugWithTag("CctTransportBackend", "Content-Encoding: %s",
                                connection.getHeaderField("Content-Encoding"));
                        // Example: 404 returns (404, null, 0); 200 reads the body; 301, 302 and
                        // 307 skip this block and return the Location URL.
                        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                            if (responseCode != 200) {
                                return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                            }
                            // A gzip Content-Encoding header on the response decides whether the
                            // body is unzipped before the next request delay is parsed from it.
                            try (InputStream inputStream = connection.getInputStream();
                                    InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                            ? new GZIPInputStream(inputStream)
                                            : inputStream) {
                                long nextRequestMillis = ((backend.LogResponseImpl) backend.LogResponse.parse(
                                        new BufferedReader(new InputStreamReader(stream)))).nextRequestMillis;
                                return new CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis);
                            }
                        }
                        // For a redirect, the Location header text becomes the URL returned with
                        // the status and a delay of 0.
                        String location = connection.getHeaderField("Location");
                        return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                    }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Builds analytics super properties: app name, VIP and login flags, language, and fixed market
     * and channel values. Any exception, including the one raised when the store is not yet
     * initialized, is printed and null is returned instead of a partial object.
     */
    @Override
    public JSONObject getDynamicSuperProperties() {
        Context context = (Context) this.o;
        EventLogger eventLogger = EventLogger.INSTANCE;
        Intrinsics.checkNotNullParameter(context, "$context");
        JSONObject result = null;
        try {
            JSONObject properties = new JSONObject();
            properties.put("$app_name", context.getString(R.string.sensor_app_name));
            DataProviders store = RepositoryProvider.store;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("store");
                throw null;
            }
            properties.put("is_vip", store.isVip);
            // A user counts as logged in only when the id is positive, so an id of 0 gives
            // is_login false.
            properties.put("is_login", RepositoryProvider.getUserId() > 0);
            RepositoryProvider repositoryProvider = RepositoryProvider.INSTANCE;
            properties.put("app_language", RepositoryProvider.getLanguage());
            properties.put("market", "google");
            properties.put("channel_fc", "1");
            result = properties;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Kind 2 hands the click to the comment fragment, kind 5 handles a premium list item, and
     * every other kind handles a chapter subscription row.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (n) {
            case 2:
                CommentFragment.handleItemChildClick((CommentFragment) this.o, adapter, view, position);
                return;
            case 5:
                {
                    PremiumListFragment fragment = (PremiumListFragment) this.o;
                    int stable = PremiumListFragment.$stable;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    login.LoginChecker checker = new login.LoginChecker();
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    Object item = fragment.adapter.getItem(position);
                    Intrinsics.checkNotNull(item);
                    // If dispatching the item's action returns false, the login screen is opened
                    // instead.
                    if (!login.LoginChecker.dispatch$default(checker, context, ((PremiumDetail) item).action, null, null, 12)) {
                        LoginActivity.Companion companion = LoginActivity.Companion;
                        Context loginContext = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(loginContext, "requireContext()");
                        companion.start(loginContext);
                    }
                    return;
                }
            default:
                {
                    ChapterSubscribeFragment fragment = (ChapterSubscribeFragment) this.o;
                    int stable = ChapterSubscribeFragment.$stable;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The adapter's data must contain the clicked position, otherwise get throws
                    // IndexOutOfBoundsException.
                    CostDetail detail = (CostDetail) fragment.getAdapter().getData().get(position);
                    // Only rows with a batch log open the log screen, carrying the book and batch
                    // ids as book_id and batch_id extras; other rows do nothing.
                    if (detail.hasBatchLog) {
                        BatchSubscribeLogActivity.Companion companion = BatchSubscribeLogActivity.Companion;
                        Context context = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        int bookId = detail.bookId;
                        int batchId = detail.batchId;
                        Intent intent = new Intent(context, BatchSubscribeLogActivity.class);
                        intent.putExtra("book_id", bookId);
                        intent.putExtra("batch_id", batchId);
                        context.startActivity(intent);
                    }
                    return;
                }
        }
    }

    /**
     * Only the restore menu item starts a restore, with isRestoring set before restore() is
     * called; every click is passed to the analytics tracker and reported as handled by returning
     * true.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        PaymentFragment fragment = (PaymentFragment) this.o;
        PaymentFragment.Companion companion = PaymentFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (item.getItemId() == R.id.gp_menu_restore) {
            fragment.isRestoring = true;
            fragment.getViewModel().restore();
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        return true;
    }

    /**
     * Kind 8 counts the target latch down once, so a thread awaiting it can proceed when the count
     * reaches zero, and returns null; every other kind turns a registration reply bundle into its
     * result string or an IOException.
     */
    @Override
    public Object then(tasks.CompletionTask task) {
        try {
            switch (n) {
                case 8:
                    {
                        CountDownLatch latch = (CountDownLatch) this.o;
                        ExecutorService executor = com.google.firebase.crashlytics.internal.common.j0_2.a;
                        latch.countDown();
                        return null;
                    }
                default:
                    {
                        Objects.requireNonNull((messaging.RpcClient) this.o);
                        BaseBundle bundle = (Bundle) task.getResult(IOException.class);
                        // Precedence: a missing bundle fails at once, then registration_id wins,
                        // then unregistered, then error. Example: a bundle holding only error
                        // "RST" throws INSTANCE_ID_RESET, one holding error "X" throws with
                        // message X, and an empty bundle throws SERVICE_NOT_AVAILABLE.
                        if (bundle == null) {
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                        String string = bundle.getString("registration_id");
                        if (string == null) {
                            string = bundle.getString("unregistered");
                            if (string == null) {
                                String error = bundle.getString("error");
                                if ("RST".equals(error)) {
                                    throw new IOException("INSTANCE_ID_RESET");
                                }
                                if (error != null) {
                                    throw new IOException(error);
                                }
                                bundle.toString();
                                new Throwable();
                                throw new IOException("SERVICE_NOT_AVAILABLE");
                            }
                        }
                        return string;
                    }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Kind and target are fixed for the object's lifetime; the methods read no other state of this
     * object.
     */
    public c_2(Object target, int kind) {
        n = kind;
        o = target;
    }

    /**
     * Casting to the type variable is unchecked and erased, so the original Throwable is thrown as
     * is; the declared RuntimeException return lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
