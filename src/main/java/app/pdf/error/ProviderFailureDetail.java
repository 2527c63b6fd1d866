/*
 * Abstract refinement of ProviderFailure; a catch for ProviderFailure also catches it.
 */
package app.pdf.error;

public abstract class ProviderFailureDetail extends ProviderFailure {

}
