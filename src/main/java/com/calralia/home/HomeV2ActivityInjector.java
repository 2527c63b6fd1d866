// Written from the graph's injectHomeV2Activity (pa.AppComponent) and HomeHiltActivity, which casts the activity component to it.
package com.calralia.home;

public interface HomeV2ActivityInjector {
  void injectHomeV2Activity(HomeV2Activity homeV2Activity);
}
