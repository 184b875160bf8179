// Stand-in for firebase-auth's AuthResult (com.google.firebase.auth.AuthResult), which no registry serves: only what this app calls. The result of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
