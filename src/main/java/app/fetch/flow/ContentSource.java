/*
 * Declares a factory that turns a MapperOf into a Deferred.
 */
package app.fetch.flow;

import app.datasource.Deferred;

import app.mapper.MapperOf;

public interface ContentSource {
    Deferred create(final MapperOf parcel);
}
