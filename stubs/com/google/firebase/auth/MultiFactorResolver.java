// Stand-in for firebase-auth's MultiFactorResolver (com.google.firebase.auth.MultiFactorResolver), which no registry serves: only what this app calls.
package com.google.firebase.auth;

public abstract class MultiFactorResolver {
}
