/*
 * Groups small static helpers with an InstanceFactory singleton whose create passes the dependency
 * container to FirebaseInstallationsRegistrar. The helpers share no state with each other or with
 * the singleton.
 */
package app.framework.common;

import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import components.DependencyContainer;
import components.InstanceFactory;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import prefs.GlobalPrefs;

public final class InstallationsComponent implements InstanceFactory {
   public static final InstallationsComponent INSTANCE = new InstallationsComponent();

   public static int errorCodeOf(Throwable error, String expression, Throwable cause) {
      // Throws if error is null, with expression used in the message; the returned code is
      // resolved from cause, not from error.
      Intrinsics.checkNotNullExpressionValue(error, expression);
      return GlobalPrefs.resolveError(cause).getCode();
   }

   public static Object getListItem(zzbl command, int count, List args, int index) {
      zzh.zzh(command.name(), count, args);
      return args.get(index);
   }

   public static String concat(String first, String second) {
      // String.valueOf turns null into "null", so the capacity counts four characters for each
      // null argument, matching what append will write.
      StringBuilder builder = new StringBuilder(String.valueOf(first).length() + String.valueOf(second).length());
      builder.append(first);
      builder.append(second);
      return builder.toString();
   }

   public static String appendAndBuild(StringBuilder builder, String text, char suffix) {
      builder.append(text);
      builder.append(suffix);
      return builder.toString();
   }

   public static String formatArgs(Object[] args, int count, String format, String expression) {
      // Only the first count arguments reach String.format; a count larger than the array pads
      // with nulls, and a negative one throws.
      args = Arrays.copyOf(args, count);
      String formatted = String.format(format, args);
      Intrinsics.checkNotNullExpressionValue(formatted, expression);
      return formatted;
   }

   public static void writeBooleanField(boolean flag, JsonAdapter adapter, JsonWriter writer, String name) throws IOException {
      adapter.toJson(writer, flag);
      writer.t(name);
   }

   @Override
   public Object create(DependencyContainer container) {
      return FirebaseInstallationsRegistrar.a(container);
   }
}
