/*
 * Checked exception carrying only a message, used by ConnectionUtil to report failed fetches.
 */
package com.minemex.mobilelocationtracker;

public class CustomException extends Exception {

    public CustomException(String message) {
        super(message);
    }
}
