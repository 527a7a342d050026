package com.google.firebase;

/**
 * Stand-in for Firebase's rate-limit error (firebase-common is not served).
 */
public class FirebaseTooManyRequestsException extends Exception {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
