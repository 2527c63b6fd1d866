package app.analytics3;

import com.calralia.mobilytics.event.quarobex.OrganisationParam.JoinStatus;

/**
 * Reports outcomes of the join flow; each call carries the result status and an optional name of
 * the last step reached.
 */
public interface EventLogger {
    void logVerifyEmail(String email, JoinStatus resultStatus, String lastStep);

    void logVerifyPin(String email, JoinStatus resultStatus, String lastStep);

    void logJoinByInvitation(String invitationLink, JoinStatus resultStatus, String lastStep);

    // Default-argument bridges: bit 4 of the mask means lastStep was omitted.
    public abstract class EventLoggerDefaults {
        /**
         * Fills in lastStep when bit 4 of defaultsMask is set, then dispatches to the instance; a
         * non-null marker always throws, so super calls cannot use defaults.
         */
        public static void logJoinByInvitationWithDefaults(EventLogger eventLogger, String invitationLink, JoinStatus resultStatus, String lastStep, int defaultsMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logJoinByInvitation");
            }
            // Bit 4 set means the caller omitted lastStep, so any value passed in is dropped and
            // null is sent instead.
            if ((defaultsMask & 4) != 0) {
                lastStep = null;
            }
            eventLogger.logJoinByInvitation(invitationLink, resultStatus, lastStep);
        }

        /**
         * Same default handling as the invitation bridge, routed to logVerifyEmail.
         */
        public static void logVerifyEmailWithDefaults(EventLogger eventLogger, String email, JoinStatus resultStatus, String lastStep, int defaultsMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logVerifyEmail");
            }
            if ((defaultsMask & 4) != 0) {
                lastStep = null;
            }
            eventLogger.logVerifyEmail(email, resultStatus, lastStep);
        }

        /**
         * Same default handling as the invitation bridge, routed to logVerifyPin.
         */
        public static void logVerifyPinWithDefaults(EventLogger eventLogger, String email, JoinStatus resultStatus, String lastStep, int defaultsMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logVerifyPin");
            }
            if ((defaultsMask & 4) != 0) {
                lastStep = null;
            }
            eventLogger.logVerifyPin(email, resultStatus, lastStep);
        }
    }
}
