// Stand-in for AnyLayer (per.goweii.anylayer, not served by any registry): a layer's show and hide animation,
// which the stand-in keeps but does not play.
package per.goweii.anylayer;

public final class DialogLayer {
    public enum AnimStyle { ALPHA, ZOOM, LEFT, TOP, RIGHT, BOTTOM }
}
