// Stand-in for AnyLayer's PopupLayer (per.goweii.anylayer, not served by any registry), under the shrunk names the
// app's code calls: a layer at the POPUP level placed against an anchor view as its config (e_3) says; the app's
// code attaches it. Its animation is kept, not played.
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class e_2 extends d_2 {

    /** The config: animation (a), child layout (b), outside touch dismisses (g), direction and alignment (h, i, j). */
    public static class e_3 {
        public DialogLayer.AnimStyle a;
        public int b;
        public boolean g = true;
        public Align.Direction h = Align.Direction.VERTICAL;
        public Align.Horizontal i = Align.Horizontal.CENTER;
        public Align.Vertical j = Align.Vertical.BELOW;
    }

    private final View anchor;
    private final e_3 config = new e_3();

    public e_2(View anchor) {
        super(new DecorLayer.c_2());
        this.anchor = anchor;
        e().c = (FrameLayout) activity(anchor.getContext()).getWindow().getDecorView();
    }

    private static Activity activity(Context context) {
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return (Activity) context;
    }

    public e_3 m() {
        return config;
    }

    public DecorLayer.c_2 e() {
        return (DecorLayer.c_2) o;
    }

    /** The decor view's layer container, if one was added. */
    public DecorLayer.LayerLayout j() {
        FrameLayout decor = e().c;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof DecorLayer.LayerLayout) return (DecorLayer.LayerLayout) decor.getChildAt(i);
        }
        return null;
    }

    @Override
    public View s(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(config.b, parent, false);
    }

    /** Against the anchor, in the level container's coordinates. */
    @Override
    protected void onPreDraw() {
        View child = d();
        ViewGroup parent = o.a;
        if (child == null || parent == null) return;
        int[] at = new int[2];
        int[] origin = new int[2];
        anchor.getLocationInWindow(at);
        parent.getLocationInWindow(origin);
        float left = at[0] - origin[0];
        float top = at[1] - origin[1];
        switch (config.i) {
            case ALIGN_RIGHT: child.setX(left + anchor.getWidth() - child.getWidth()); break;
            case ALIGN_LEFT: child.setX(left); break;
            case TO_LEFT: child.setX(left - child.getWidth()); break;
            case TO_RIGHT: child.setX(left + anchor.getWidth()); break;
            default: child.setX(left + (anchor.getWidth() - child.getWidth()) / 2f);
        }
        switch (config.j) {
            case ABOVE: child.setY(top - child.getHeight()); break;
            case ALIGN_TOP: child.setY(top); break;
            case ALIGN_BOTTOM: child.setY(top + anchor.getHeight() - child.getHeight()); break;
            case BELOW: child.setY(top + anchor.getHeight()); break;
            default: child.setY(top + (anchor.getHeight() - child.getHeight()) / 2f);
        }
    }
}
