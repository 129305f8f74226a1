/*
 * Sets whether password input gives tactile feedback and whether a switch control is enabled.
 */
package com.welvelio.wallpaper.ui.view.passwordentry;

public interface FeedbackPasswordEntry extends PasswordEntry {

    public void setTactileFeedbackEnabled(boolean enabled);

    public void setSwitchEnabled(boolean enabled);
}
