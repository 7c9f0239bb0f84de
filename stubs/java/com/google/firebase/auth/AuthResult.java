/*
 * Stands in for Firebase Auth's sign-in result.
 */
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
