/*
 * Callbacks for going back, going forward, or finishing a tooltip sequence.
 */
package tooltip;

public interface TooltipListener {
public void onPrevious();

public void onFinish();

 public void onNext();

}
