/*
 * Interface with one inject method taking an OfflineModeGardaTixDetailActivity, returning nothing.
 */
package app.offlinemode.detail;

import com.calralia.offlinemode.detail.OfflineModeGardaTixDetailActivity;

public interface OfflineModeGardaTixView {
  void inject(OfflineModeGardaTixDetailActivity activity);
}
