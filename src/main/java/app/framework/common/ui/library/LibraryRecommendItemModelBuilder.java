/*
 * The return type of the model's chaining setters; it declares no methods of its own.
 */
package app.framework.common.ui.library;

public interface LibraryRecommendItemModelBuilder {
}
