/*
 * Password input that reports a submitted password to a listener and can be cleared.
 */
package com.welvelio.wallpaper.ui.view.passwordentry;

public interface PasswordEntry {

    public void setOnValidatePasswordListener(PasswordValidationListener listener);

    public void submitInput();

    public void clearInput();
}
