/*
 * Supplies TranslationObserver instances, building a new one on every get() through the
 * no-argument constructor.
 */
package com.calvania.calralia.shared.model;

import dagger.internal.Factory;

public final class TranslationObserver_Factory implements Factory<TranslationObserver> {
  @Override
  public TranslationObserver get() {
    return newInstance();
  }

  public static TranslationObserver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TranslationObserver newInstance() {
    return new TranslationObserver();
  }

  /**
   * Holder class whose static field is created on first use of create(), giving one shared
   * factory.
   */
  private static final class InstanceHolder {
    private static final TranslationObserver_Factory INSTANCE = new TranslationObserver_Factory();
  }
}
