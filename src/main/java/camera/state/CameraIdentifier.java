package camera.state;

import androidx.camera.core.impl.l1_2;

/**
 * An immutable id mapping.
 * <p>
 * Stores a 1-1 mapping between the camera id string used by the Android api and the {@link l1_2} object used
 * by CameraX.
 */
final class CameraIdentifier extends CameraIdMapping.CameraIdEntry {

    /**
     * The camera id string.
     */
    private final String cameraIdString;

    /**
     * The corresponding CameraX id object.
     */
    private final l1_2 cameraConfigId;

    CameraIdentifier(String cameraIdString, l1_2 cameraConfigId) {
        // Fields are checked in order, so a null cameraIdString throws before cameraConfigId is
        // checked.
        if (cameraIdString == null) {
            throw new NullPointerException("Null cameraIdString");
        }
        this.cameraIdString = cameraIdString;
        if (cameraConfigId == null) {
            throw new NullPointerException("Null cameraConfigId");
        }
        this.cameraConfigId = cameraConfigId;
    }

    @Override // camera.state.CameraIdMapping.CameraIdEntry
    public l1_2 getCameraConfigId() {
        return this.cameraConfigId;
    }

    @Override // camera.state.CameraIdMapping.CameraIdEntry
    public String getCameraIdString() {
        return this.cameraIdString;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any CameraIdEntry with a matching id string and config id counts as equal, not only this
        // class.
        if (obj instanceof CameraIdMapping.CameraIdEntry) {
            CameraIdMapping.CameraIdEntry other = (CameraIdMapping.CameraIdEntry) obj;
            if (this.cameraIdString.equals(other.getCameraIdString()) && this.cameraConfigId.equals(other.getCameraConfigId())) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // The string hash is xored with 1000003, multiplied by 1000003, then xored with the config
        // id hash, so equal entries hash alike.
        return ((this.cameraIdString.hashCode() ^ 1000003) * 1000003) ^ this.cameraConfigId.hashCode();
    }

    public String toString() {
        return "CameraId{cameraIdString=" + this.cameraIdString + ", cameraConfigId=" + this.cameraConfigId + "}";
    }
}
