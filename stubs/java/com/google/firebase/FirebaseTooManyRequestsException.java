/*
 * Stands in for Firebase's (com.google.firebase) too-many-requests exception.
 */
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
