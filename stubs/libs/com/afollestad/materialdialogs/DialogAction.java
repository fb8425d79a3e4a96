/*
 * Stands in for material-dialogs 0.9.x's DialogAction (not served here): which button was tapped.
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
