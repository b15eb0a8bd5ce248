/*
 * Built only in BeSdk.onLoginResult after the server accepts a login, and replaced by the next
 * one.
 */
package com.obmenia;

/**
 * The logged-in user; the extension is the game's server reply to the login.
 */
public class User {
    private final String extension;

    public User(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return this.extension;
    }
}
