/*
 * Returns the base URL inside a parsed SDK token when parsing succeeds and BaseUrlValidator
 * accepts it.
 */
package app.baseurl;

import validation.BaseUrlValidator;

import com.ixsafen.api.client.token.sdk.model.InternalSDKTokenPayload;

public class DefaultBaseUrlResolver implements BaseUrlResolver {

    @Override
    public String resolve(String str) {
        InternalSDKTokenPayload payload = InternalSDKTokenPayload.parseSDKTokenPayload(str);
        if (payload != null && BaseUrlValidator.isValid(payload.getBaseUrl())) {
            return payload.getBaseUrl();
        }
        // Fixed fallback, used when the token doesn't parse or its URL fails validation.
        return "https://api.ixsafen.com";
    }
}
