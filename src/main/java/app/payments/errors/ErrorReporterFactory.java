/*
 * Binding factory for SourceErrorReporter: get resolves the source name and the ErrorReporter from
 * their providers and passes them, with the analytics provider, to newInstance.
 */
package app.payments.errors;

import com.stripe.android.payments.core.analytics.ErrorReporter;

import supplier.ValueProvider;

import inject.BindingFactory;
import inject.BindingProvider;

public final class ErrorReporterFactory implements BindingFactory {
  private final BindingProvider sourceName;

  private final BindingProvider analyticsSource;

  private final BindingProvider reporter;

  public ErrorReporterFactory(BindingProvider sourceName, BindingProvider analyticsSource,
      BindingProvider reporter) {
    this.sourceName = sourceName;
    this.analyticsSource = analyticsSource;
    this.reporter = reporter;
  }

  public static ErrorReporterFactory create(BindingProvider sourceName, BindingProvider analyticsSource,
      BindingProvider reporter) {
    return new ErrorReporterFactory(sourceName, analyticsSource, reporter);
  }

  /**
   * Constructs the reporter directly from already resolved values, with no checks on its
   * arguments.
   */
  public static SourceErrorReporter newInstance(String sourceName,
      ValueProvider analyticsSource, ErrorReporter reporter) {
    return new SourceErrorReporter(sourceName, analyticsSource, reporter);
  }

  /**
   * analyticsSource goes through as the provider itself, unresolved, while the other two are
   * resolved on each call.
   */
  @Override
  public SourceErrorReporter get() {
    return newInstance((String) sourceName.get(), analyticsSource, (ErrorReporter) reporter.get());
  }
}
