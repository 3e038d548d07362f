/*
 * A Runnable that picks its work from type. Type 0 scrolls the library fragment back to its first
 * item if the fragment is visible and attached. Any other type writes a string list store into its
 * shared preferences.
 */
package app.framework.common.ui.library;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import storage.StringListStore;

public final class LibraryRunnable implements Runnable {

    public final int type;
    public final Object owner;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                LibraryFragment owner = (LibraryFragment) this.owner;
                int initialIndex = LibraryFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (owner.isVisible() && !owner.isDetached()) {
                    owner.scrollToFirstIfNeeded();
                }
                return;
            }
            default: {
                StringListStore owner = (StringListStore) this.owner;
                // Locking on items stops the list from changing while it is joined. Each entry is
                // followed by the separator, so [a, b] with "," is stored as "a,b,".
                synchronized (owner.items) {
                    SharedPreferences.Editor edit = owner.preferences.edit();
                    String key = owner.key;
                    StringBuilder sb2 = new StringBuilder();
                    for (String string : owner.items) {
                        sb2.append(string);
                        sb2.append(owner.separator);
                    }
                    // commit writes synchronously and blocks until the write finishes, unlike
                    // apply.
                    edit.putString(key, sb2.toString()).commit();
                    return;
                }
            }
        }
    }

    public LibraryRunnable(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
