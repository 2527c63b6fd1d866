/*
 * Resolves data-binding layouts for this module. getLayoutId turns a view's tag string into a
 * layout resource id, and getDataBinder turns that id plus the root view into a binding object
 * after checking the view's tag. The three static tables (layoutIds, LayoutIdLookup and BrIdNames)
 * are filled once in static initializers. The nested holder classes fill their tables on first
 * access.
 */
package com.calvania.calralia.designsystem;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources.R;
import bindings.PbAiraloLoadingBinding;

/**
 * Maps layout resource ids to the binding classes of this module; only pb_calralia_loading is bound
 * here, every other layout falls through to null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a small local index starting at 1. SparseIntArray.get returns 0
   * for an absent key, so 0 means "not a layout of this module".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.pb_calralia_loading, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Declares the base-adapters mapper as a dependency, so layouts this mapper does not know can
    // be looked up there.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A zero index means the layout is not in layoutIds, and the method falls through to null
    // without reading the tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match this exact string, which is the same key LayoutIdLookup uses. Any
          // other non-null tag throws instead of returning null.
          if ("layout/pb_calralia_loading_0".equals(tag)) {
            return new PbAiraloLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pb_calralia_loading is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Both a null tag and an unknown tag give 0, the same "no layout" value that layoutIds uses.
    Integer tmpVal = LayoutIdLookup.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id other than 0, the only entry registered.
    String tmpVal = BrIdNames.nameById.get(localId);
    return tmpVal;
  }

  private static class BrIdNames {
    static final SparseArray<String> nameById = new SparseArray<String>(1);

    static {
      nameById.put(0, "_all");
    }
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(1);

    static {
      layoutIdByTag.put("layout/pb_calralia_loading_0", R.layout.pb_calralia_loading);
    }
  }
}
