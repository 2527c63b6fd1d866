/*
 * Supplies a Session through a single no-argument create call.
 */
package app.tasks;

import app.session.Session;

public interface ClientFactory {
    Session create();
}
