// Stand-in for firebase-auth's PhoneAuthCredential (com.google.firebase.auth.PhoneAuthCredential), which no registry serves: only what this app calls.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
}
