/*
 * Turns a finished activity's result into a chapter switch in the reader. Only result code 1 acts:
 * when the returned intent carries extras, the int under "chapter_id" goes to the view model's
 * openChapter, with the same 0L and false arguments the catalog tap uses.
 */
package app.framework.common.ui.reader;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderActivityResultCallback implements ActivityResultCallback {

    public final ReaderFragment fragment;

    public ReaderActivityResultCallback(ReaderFragment readerFragment) {
        this.fragment = readerFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ReaderFragment readerFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(readerFragment, "this$0");
        // Any other result code, a null intent or an intent without extras leaves the reader as it
        // was. If the extras lack the key, getInt yields 0 and that id is opened.
        if (activityResult.getResultCode() == 1) {
            Intent intent = activityResult.getData();
            BaseBundle extras = intent == null ? null : intent.getExtras();
            if (extras != null) {
                int i = extras.getInt("chapter_id");
                readerFragment.getViewModel().openChapter(i, 0L, false);
            }
        }
    }
}
