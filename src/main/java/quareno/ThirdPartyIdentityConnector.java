/*
 * Declares one connect call that takes TokenToCodeInputData, a ThirdPartyIdentityConnect listener
 * and a Continuation typed for Unit, and returns a plain Object.
 */
package quareno;

import com.paypal.android.platform.authsdk.authinterface.ThirdPartyIdentityConnect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.auth.tokentocode.TokenToCodeInputData;

public interface ThirdPartyIdentityConnector {

    Object connect(
            TokenToCodeInputData params,
            ThirdPartyIdentityConnect.Listener listener,
            Continuation<? super Unit> continuation);
}
