/*
 * Callback that receives the password string when password input is submitted.
 */
package com.welvelio.wallpaper.ui.view.passwordentry;

public interface PasswordValidationListener {
    void onPasswordValidated(String password);
}
