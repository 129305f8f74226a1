/*
 * Password input with tactile feedback and a stealth mode that can be toggled.
 */
package com.welvelio.wallpaper.ui.view.passwordentry;

public interface StealthPasswordEntry extends PasswordEntry {

    public void setTactileFeedbackEnabled(boolean enabled);

    public void setInStealthMode(boolean inStealthMode);
}
