// Stand-in for AnyLayer's ViewManager (per.goweii.anylayer, not served by any registry), under the shrunk names the
// app's code calls: the parent (a) and child (b) it attaches, the focus (a_2), key (b_2) and pre-draw (c_2)
// listeners the app's code installs, the attach listener (f) and the layer whose back key closes it (h).
package per.goweii.anylayer;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class g_2 {

    public interface e_2 {
        void b();
    }

    public ViewGroup a;
    public View b;
    public b_2 c;
    public a_2 d;
    public View e;
    public e_2 f;
    public d_2 h;

    /** Whether the child is attached. */
    public boolean b() {
        return b != null && b.getParent() != null;
    }

    /** Focus leaving the child takes it back while it is shown. */
    public final class a_2 implements ViewTreeObserver.OnGlobalFocusChangeListener {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            if (b() && e != null && newFocus != e && !e.hasFocus()) e.requestFocus();
        }
    }

    /** The back key closes the layer. */
    public final class b_2 implements View.OnKeyListener {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP || h == null || !b()) return false;
            h.dismiss();
            return true;
        }
    }

    /** Places the child before its first frame. */
    public final class c_2 implements ViewTreeObserver.OnPreDrawListener {
        @Override
        public boolean onPreDraw() {
            if (b == null) return true;
            b.getViewTreeObserver().removeOnPreDrawListener(this);
            if (h != null) h.onPreDraw();
            return true;
        }
    }
}
