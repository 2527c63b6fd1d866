package app.di;

import app.viewmodel.ViewModelInjector;

import ri0.d_2;

import yi0.a_2;

/**
 * Combines the view-model injector with the base component interfaces.
 */
public abstract class BaseViewModelComponent implements ViewModelInjector, d_2, a_2 {
}
