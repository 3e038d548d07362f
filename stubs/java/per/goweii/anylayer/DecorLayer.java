// Stand-in for AnyLayer (per.goweii.anylayer, not served by any registry), under the shrunk names the app's code
// calls: the containers a layer is put in over the activity's decor view, one per level, ordered by level.
package per.goweii.anylayer;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class DecorLayer {
    public enum Level {
        GUIDE(5000), POPUP(4000), TOAST(3000), DIALOG(2000), NOTIFICATION(1000);

        private final int level;

        Level(int level) {
            this.level = level;
        }

        public int level() {
            return level;
        }
    }

    /** The container of all levels, the decor view's last child. */
    public static class LayerLayout extends FrameLayout {
        public LayerLayout(Context context) {
            super(context);
        }
    }

    /** The container of one level's layers. */
    public static class LevelLayout extends FrameLayout {
        private final Level level;

        public LevelLayout(Context context, Level level) {
            super(context);
            this.level = level;
        }

        public Level getLevel() {
            return level;
        }
    }

    /** A decor layer's views: the decor view (c), the level container (a) and the layer's child. */
    public static class c_2 extends d_2.e_2 {
        public FrameLayout c;

        /** The level container the child goes in. */
        public ViewGroup c() {
            return a;
        }
    }
}
