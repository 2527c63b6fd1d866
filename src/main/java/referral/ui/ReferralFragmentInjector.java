// An entry point of the graph's activity component that app.di.AppScreenBase names and pa.AppComponent implements;
// no caller names a member of it (every activity injection of the component is declared by another interface).
package referral.ui;

public interface ReferralFragmentInjector {
}
