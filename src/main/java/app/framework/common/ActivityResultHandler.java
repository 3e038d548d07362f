/*
 * Receives an activity result and forwards only its result code, paired with the host fragment's
 * stored request code, to that fragment's handler.
 */
package app.framework.common;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback {
   public final BaseFragment host;

   public ActivityResultHandler(BaseFragment host) {
      this.host = host;
   }

   @Override
   public final void onActivityResult(Object value) {
      BaseFragment fragment = this.host;
      // The callback interface is untyped here, so a value that is not an ActivityResult throws
      // ClassCastException.
      ActivityResult result = (ActivityResult)value;
      int defaultIndex = BaseFragment.DEFAULT_INDEX;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intent data = result.getData();
      // Hands the result to the fragment under the pending request code, then clears it.
      fragment.handleActivityResult(fragment.requestCode, result.getResultCode());
      fragment.requestCode = -1;
   }
}
