/*
 * Contract for showing a sheet from a FinancialConnectionsSheetConfiguration together with an
 * ElementsSessionContext; implementations decide how it is shown.
 */
package app.dordevik;

import com.stripe.android.financialconnections.ElementsSessionContext;
import com.stripe.android.financialconnections.FinancialConnectionsSheetConfiguration;

public interface DordeVikSheetLauncher {

    void presentSheet(FinancialConnectionsSheetConfiguration configuration, ElementsSessionContext elementsSessionContext);
}
