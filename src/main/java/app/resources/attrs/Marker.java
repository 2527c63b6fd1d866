/*
 * Declares no methods, so implementing it adds only the type to a class.
 */
package app.resources.attrs;

public interface Marker {

}
