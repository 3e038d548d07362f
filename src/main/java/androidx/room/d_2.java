/*
 * Shared callback object whose int kind, set once, picks the branch of apply, while the remaining
 * interface methods ignore it. apply reads database info, or converts a Throwable into an error
 * Resource or an empty list. The JSON parser fills a binary image builder from one object, c
 * delegates grid span sizing to GenreController, and then always answers 403.
 */
package androidx.room;

import android.content.Context;
import android.util.Base64;
import android.util.JsonReader;

import app.framework.common.ui.genre.GenreController;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.EmptyList;

public final class d_2 implements functional.OnItemActionListener, rxfunctions.Function, com.airbnb.epoxy.q_2.c_2,
        platforminfo.LibraryVersion.VersionExtractor, serialization.ReportJsonTransform.ObjectParser,
        tasks.Continuation {
    /**
     * Nine shared instances carry kinds 0 to 8; in apply, kinds 2 and 5 to 8 all fall to the
     * default branch.
     */
    public static final d_2 o = new d_2(0);
    public static final d_2 p = new d_2(1);
    public static final d_2 q = new d_2(2);
    public static final d_2 r = new d_2(3);
    public static final d_2 s = new d_2(4);
    public static final d_2 t = new d_2(5);
    public static final d_2 u = new d_2(6);
    public static final d_2 v = new d_2(7);
    public static final d_2 w = new d_2(8);
    // Selects which behaviour this instance provides.
    public final int n;

    @Override
    public final Object apply(Object o) {
        switch (n) {
            case 0:
                return ((sqlite.SupportDatabase) o).getInfo();
            // Kinds 1, 3 and 4 are identical: two static helpers derive a code and a description
            // from the Throwable, which are wrapped as error information in a Resource.
            case 1:
                {
                    Throwable error = (Throwable) o;
                    int code = androidx.emoji2.text.flatbuffer.d_2.a(error, "it", error);
                    String desc = androidx.fragment.app.l_2.e(error, "desc");
                    return new resource.Resource<>(new resource.ResourceState.ErrorInfo(code, desc));
                }
            case 3:
                {
                    Throwable error = (Throwable) o;
                    int code = androidx.emoji2.text.flatbuffer.d_2.a(error, "it", error);
                    String desc = androidx.fragment.app.l_2.e(error, "desc");
                    return new resource.Resource<>(new resource.ResourceState.ErrorInfo(code, desc));
                }
            case 4:
                {
                    Throwable error = (Throwable) o;
                    int code = androidx.emoji2.text.flatbuffer.d_2.a(error, "it", error);
                    String desc = androidx.fragment.app.l_2.e(error, "desc");
                    return new resource.Resource<>(new resource.ResourceState.ErrorInfo(code, desc));
                }
            default:
                // Other kinds drop the Throwable after a null check and yield Kotlin's shared
                // empty list.
                Intrinsics.checkNotNullParameter((Throwable) o, "it");
                return EmptyList.INSTANCE;
        }
    }

    /**
     * Reads one JSON object into the builder; unknown keys are skipped and a repeated key
     * overwrites the earlier value.
     */
    @Override
    public final Object b(JsonReader reader) throws IOException {
        encoding.DataEncoder encoder = serialization.ReportJsonTransform.ENCODER;
        com.google.firebase.crashlytics.internal.model.n_2.a_2 builder = new com.google.firebase.crashlytics.internal.model.n_2.a_2();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            Objects.requireNonNull(name);
            switch (name) {
                case "name":
                    {
                        String value = reader.nextString();
                        Objects.requireNonNull(value, "Null name");
                        builder.c = value;
                        continue;
                    }
                case "size":
                    builder.b = reader.nextLong();
                    continue;
                case "uuid":
                    {
                        // The uuid arrives Base64 encoded; flag 2 is NO_WRAP, and the decoded
                        // bytes are turned back into text.
                        byte[] bytes = Base64.decode(reader.nextString(), 2);
                        builder.d = new String(bytes, CrashlyticsReport.a);
                        continue;
                    }
                // size and baseAddress are both read as 64-bit longs.
                case "baseAddress":
                    builder.a = reader.nextLong();
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        return builder.a();
    }

    public d_2(int kind) {
        n = kind;
    }

    /**
     * Passes the Context to a static FirebaseCommonRegistrar helper and returns its string.
     */
    @Override
    public final String a(Object o) {
        return FirebaseCommonRegistrar.a((Context) o);
    }

    @Override
    public final int c(int spanCount, int position, int itemCount) {
        return GenreController.getGridSpanSize(spanCount, position, itemCount);
    }

    /**
     * Ignores the task's outcome and always returns the boxed integer 403.
     */
    @Override
    public final Object then(tasks.CompletionTask task) {
        Object lock = messaging.SharedState.LOCK;
        return 403;
    }
}
