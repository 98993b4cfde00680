/*
 * Throwable holding only a message; it records no stack trace or suppressed exceptions.
 */
package com.zs.driver.utils;

public class FinishTripException extends Throwable {
    public FinishTripException(String detailMessage) {
        super(detailMessage, null, false, false);
    }
}
