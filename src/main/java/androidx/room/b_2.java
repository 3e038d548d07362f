/*
 * Shared callback object whose int kind, fixed at construction, picks the branch of apply, while
 * its other interface methods ignore the kind. The branches of apply read a state from a database,
 * turn a Throwable into an error Resource, build transport contexts from cursor rows, or test a
 * cursor for rows. The JSON parser fills a report builder from one object, a reads the target SDK
 * level from a Context, and c hands grid span sizing to GenreController.
 */
package androidx.room;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import app.framework.common.ui.genre.GenreController;

import com.google.android.datatransport.Priority;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class b_2 implements functional.OnItemActionListener, com.airbnb.epoxy.q_2.c_2, rxfunctions.Function,
        persistence.EventStore.Function, platforminfo.LibraryVersion.VersionExtractor,
        serialization.ReportJsonTransform.ObjectParser {
    /**
     * The eight shared instances carry kinds 0 to 7; in apply, kinds 1, 5, 6 and 7 all reach the
     * default row check.
     */
    public static final b_2 o = new b_2(0);
    public static final b_2 p = new b_2(1);
    public static final b_2 q = new b_2(2);
    public static final b_2 r = new b_2(3);
    public static final b_2 s = new b_2(4);
    public static final b_2 t = new b_2(5);
    public static final b_2 u = new b_2(6);
    public static final b_2 v = new b_2(7);
    // Selects which behaviour this instance provides.
    public final int n;

    /**
     * Returns the target SDK level as decimal text, for example "33" for a level of 33, or an
     * empty string when the context has no ApplicationInfo.
     */
    @Override
    public final String a(Object o) {
        ApplicationInfo applicationInfo = ((Context) o).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final Object apply(Object o) {
        int n = this.n;
        boolean hasRows = true;
        switch (n) {
            case 0:
                return ((sqlite.SupportDatabase) o).getState();
            // Kinds 2 and 3 do the same thing: two static helpers derive a code and a description
            // from the Throwable, which are wrapped as error information in a Resource.
            case 2:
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
                    // Each cursor row becomes one transport context: column 1 is the backend name,
                    // column 2 an integer priority mapped through PriorityMapping, column 3
                    // optional Base64 extras; column 0 is not read. An empty cursor yields an
                    // empty list.
                    Cursor cursor = (Cursor) o;
                    datatransport.Encoding encoding = persistence.EventStore.DEFAULT_ENCODING;
                    ArrayList list = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        runtime.TransportContext.Builder builder = runtime.TransportContext.builder();
                        builder.setBackendName(cursor.getString(1));
                        Priority priority = util.PriorityMapping.valueOf(cursor.getInt(2));
                        // The cast requires builder() to return an AutoTransportContext.Builder,
                        // otherwise a ClassCastException is thrown; it gives direct access to the
                        // priority and extras fields.
                        runtime.AutoTransportContext.Builder contextBuilder = (runtime.AutoTransportContext.Builder) builder;
                        contextBuilder.priority = priority;
                        String extras = cursor.getString(3);
                        // A null extras column stays null instead of being decoded; flag 0 is
                        // Base64.DEFAULT.
                        contextBuilder.extras = extras == null ? null : Base64.decode(extras, 0);
                        list.add(contextBuilder.build());
                    }
                    return list;
                }
            default:
                {
                    Cursor cursor = (Cursor) o;
                    datatransport.Encoding encoding = persistence.EventStore.DEFAULT_ENCODING;
                    // True only for a positive row count; a count of 0 gives false.
                    return cursor.getCount() <= 0 ? false : hasRows;
                }
        }
    }

    /**
     * Reads one JSON object into the report builder; key order does not matter, a repeated key
     * overwrites the earlier value, and unknown keys are skipped so extra fields do not break
     * parsing.
     */
    @Override
    public final Object b(JsonReader reader) throws IOException {
        encoding.DataEncoder encoder = serialization.ReportJsonTransform.ENCODER;
        com.google.firebase.crashlytics.internal.model.q_2.b_2 builder = new com.google.firebase.crashlytics.internal.model.q_2.b_2();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            Objects.requireNonNull(name);
            switch (name) {
                case "frames":
                    {
                        ArrayList list = new ArrayList<>();
                        reader.beginArray();
                        while (reader.hasNext()) {
                            list.add(serialization.ReportJsonTransform.parseFrame(reader));
                        }
                        reader.endArray();
                        builder.c = new reportmodel.ImmutableList<>(list);
                        continue;
                    }
                case "name":
                    {
                        String value = reader.nextString();
                        Objects.requireNonNull(value, "Null name");
                        builder.a = value;
                        continue;
                    }
                case "importance":
                    builder.b = reader.nextInt();
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        return builder.a();
    }

    public b_2(int kind) {
        n = kind;
    }

    @Override
    public final int c(int spanCount, int position, int itemCount) {
        return GenreController.getSpanSize(spanCount, position, itemCount);
    }
}
