/*
 * Watches shared preferences and forwards a changed "deeplink" value to the application's
 * deep-link handler; all other keys are ignored.
 */
package app.framework.common;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   public final MatrixApplication application;

   public PreferenceChangeListener(MatrixApplication application) {
      this.application = application;
   }

   @Override
   public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      MatrixApplication app = this.application;
      Intrinsics.checkNotNullParameter(app, "this$0");
      Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
      // Android can report a null key, for example when preferences are cleared; returning early
      // keeps the non-null check below from throwing.
      if (key == null) {
         return;
      }
      Intrinsics.checkNotNullParameter(key, "key");
      // A newly stored deep link is handed straight to the application.
      if (Intrinsics.areEqual("deeplink", key)) {
         String link = sharedPreferences.getString(key, (String)null);
         // A missing or removed entry reads back as null, so deleting the key triggers no
         // handling.
         if (link != null) {
            app.handleFirebaseDeepLink(link);
         }
      }

   }
}
