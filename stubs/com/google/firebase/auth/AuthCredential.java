// Stand-in for firebase-auth's AuthCredential (com.google.firebase.auth.AuthCredential), which no registry serves: only what this app calls.
// A credential stands for itself unless a subclass wraps another one.
package com.google.firebase.auth;

public abstract class AuthCredential {
    /** The credential to sign in with. */
    public AuthCredential LI丨丨l丨l() {
        return this;
    }
}
