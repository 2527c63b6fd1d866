package app.di;

import ri0.b_2;

import wi0.a_2;

/**
 * Groups the fragment-level component interfaces under one abstract type.
 */
public abstract class BaseFragmentComponent implements b_2, a_2.a_3, wi0.b_2.d_2, yi0.a_2 {
}
