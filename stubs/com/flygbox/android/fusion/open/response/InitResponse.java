package com.flygbox.android.fusion.open.response;

/**
 * Stand-in for the Fusion SDK's init answer.
 */
public class InitResponse {
    private final String extension;

    public InitResponse(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return this.extension;
    }
}
