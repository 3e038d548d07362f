// Stand-in for the crash reporter's report-JSON transform (its parser interface and its private readers are not
// reachable in the served jar): a parser of one JSON value, and readObject, which reads a JSON object into a map.
package serialization;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReportJsonTransform {
    private ReportJsonTransform() {
    }

    /** Reads one value from the reader. */
    public interface ObjectParser {
        Object parse(JsonReader reader);
    }

    /** The next JSON object as a map of its names to strings, numbers, booleans, lists and maps. */
    public static Map<String, Object> readObject(JsonReader reader) {
        try {
            Map<String, Object> map = new LinkedHashMap<>();
            reader.beginObject();
            while (reader.hasNext()) {
                map.put(reader.nextName(), readValue(reader));
            }
            reader.endObject();
            return map;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object readValue(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                return readObject(reader);
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(readValue(reader));
                }
                reader.endArray();
                return list;
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                return Double.parseDouble(reader.nextString());
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
