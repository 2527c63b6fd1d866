package app.di;

import vi0.c_2;

import yi0.a_2;

/**
 * Groups the dialog-level component interfaces.
 */
public abstract class BaseDialogComponent implements ri0.e_2, c_2.d_2, a_2 {
}
