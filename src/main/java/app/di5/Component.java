/*
 * Declares a single accessor through which callers obtain the Model.
 */
package app.di5;

import model.Model;

public interface Component {
    Model getModel();
}
