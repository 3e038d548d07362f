/*
 * Marker interface with no members; NotificationItem_ setters return it so their calls can be
 * chained.
 */
package app.framework.common.ui.message;

public interface NotificationItemModelBuilder {
}
