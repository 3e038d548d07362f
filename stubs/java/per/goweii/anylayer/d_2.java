// Stand-in for AnyLayer's Layer (per.goweii.anylayer, not served by any registry), under the shrunk names the
// app's code calls: a view put over the activity, its view manager (n), views (o), data binders (p) and shown
// flag (s). The app's code itself attaches the child; once attached the binders fill it.
package per.goweii.anylayer;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class d_2 {

    /** Fills the layer's child once it is attached. */
    public interface b_2 {
        void a(d_2 layer);
    }

    /** The data binders. */
    public static class c_2 {
        public List<b_2> a;
    }

    /** The layer's views: its parent (a) and its child. */
    public static class e_2 {
        public ViewGroup a;
        private View child;

        public void b(View child) {
            this.child = child;
        }

        public View a() {
            return child;
        }
    }

    public final g_2 n = new g_2();
    public e_2 o;
    public final c_2 p = new c_2();
    public final Object q = new Object();
    public boolean s;

    protected d_2(e_2 views) {
        o = views;
        n.f = this::onAttach;
    }

    /** The child, once made. */
    public View d() {
        return o.a();
    }

    /** Makes the child in its parent. */
    public abstract View s(android.view.LayoutInflater inflater, ViewGroup parent);

    protected void onAttach() {
        if (p.a != null) {
            for (b_2 binder : p.a) binder.a(this);
        }
    }

    /** Places the child once it is measured. */
    protected void onPreDraw() {
    }

    /** Takes the child away. */
    public void dismiss() {
        if (n.b()) ((ViewGroup) n.b.getParent()).removeView(n.b);
        s = false;
    }
}
