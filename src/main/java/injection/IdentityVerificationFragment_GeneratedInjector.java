package injection;

import com.calralia.kyc.presentation.verification.IdentityVerificationFragment;

/**
 * Implemented by the generated component; the Hilt base casts generatedComponent() to this type to
 * inject the fragment.
 */
public interface IdentityVerificationFragment_GeneratedInjector {
   void injectIdentityVerificationFragment(IdentityVerificationFragment fragment);
}
