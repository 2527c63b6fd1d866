/*
 * Empty marker interface implemented by SimsIdle and SimsLoading.
 */
package widget;

public interface WidgetMarker {
}
