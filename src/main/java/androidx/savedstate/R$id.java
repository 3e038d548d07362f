/*
 * Holds one integer resource identifier for the view tree saved state registry owner.
 */
package androidx.savedstate;

public final class R$id {
    public static final int view_tree_saved_state_registry_owner = 2131363802;
}
