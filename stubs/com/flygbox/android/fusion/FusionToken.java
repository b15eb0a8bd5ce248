package com.flygbox.android.fusion;

/**
 * Stand-in for the Fusion SDK's login token.
 */
public class FusionToken {
    private final boolean success;
    private final String uKey;
    private final String token;
    private final String extension;

    public FusionToken(boolean success, String uKey, String token, String extension) {
        this.success = success;
        this.uKey = uKey;
        this.token = token;
        this.extension = extension;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public String getUKey() {
        return this.uKey;
    }

    public String getToken() {
        return this.token;
    }

    public String getExtension() {
        return this.extension;
    }
}
