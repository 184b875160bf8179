package com.sky.sea.entities;

import android.net.Uri;

/**
 * The Facebook profile of the signed-in user, as read from the Graph API "me" request.
 */
public class User {
    private final Uri picture;
    private final String name;
    private final String id;
    private final String email;

    public User(Uri picture, String name, String id, String email) {
        this.picture = picture;
        this.name = name;
        this.id = id;
        this.email = email;
    }

    /**
     * Null when the profile has no picture.
     */
    public Uri getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * Null when the user did not grant the email permission.
     */
    public String getEmail() {
        return email;
    }
}
