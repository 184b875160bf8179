// Stand-in for firebase-auth's UserProfileChangeRequest (com.google.firebase.auth.UserProfileChangeRequest), which no registry serves: only what this app calls.
// A change of the user's profile, kept as the values of its parcel fields 2 to 5.
package com.google.firebase.auth;

public class UserProfileChangeRequest {
    public final String field2;
    public final String field3;
    public final boolean field4;
    public final boolean field5;

    public UserProfileChangeRequest(String field2, String field3, boolean field4, boolean field5) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }
}
