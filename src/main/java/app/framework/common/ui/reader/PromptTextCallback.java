/*
 * Callback that writes a fixed prompt into a layer's text view when invoked; the layer passes
 * itself in.
 */
package app.framework.common.ui.reader;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class PromptTextCallback implements per.goweii.anylayer.d_2.b_2 {
    public final String prompt;

    @Override
    public final void a(per.goweii.anylayer.d_2 layer) {
        String prompt = this.prompt;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(prompt, "$prompt");
        Intrinsics.checkNotNullParameter(layer, "it");
        TextView textView = (TextView) layer.d();
        // Nothing is set when layer.d() returns null; a non-null view that is not a TextView fails
        // the cast.
        if (textView != null) {
            textView.setText(prompt);
        }
    }

    public PromptTextCallback(String prompt) {
        this.prompt = prompt;
    }
}
