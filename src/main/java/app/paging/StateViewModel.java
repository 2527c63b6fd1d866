/*
 * ViewModel that creates one MutableLiveData and keeps it both as mutableState and as the
 * read-only typed state, so both fields share one object.
 */
package app.paging;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StateViewModel extends ViewModel {
  private final MutableLiveData mutableState;

  private final LiveData state;

  public StateViewModel() {
    MutableLiveData mutableLiveData = new MutableLiveData();
    mutableState = mutableLiveData;
    state = mutableLiveData;
  }
}
