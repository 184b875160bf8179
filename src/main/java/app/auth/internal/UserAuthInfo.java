/*
 * Immutable holder for a user's uid, name, type, optional email and photo URL. The constructor
 * sets them once, and getters read them.
 */
package app.auth.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class UserAuthInfo {
  public final String uid;
  public final String name;
  public final String type;
  public final String photoUrl;

  @Nullable
  public final String email;

  /**
   * Parameters take email before photoUrl, unlike the field order. Only email is marked nullable,
   * and photoUrl is stored exactly as given.
   */
  public UserAuthInfo(
      @NonNull String uid,
      @NonNull String name,
      @NonNull String type,
      @Nullable String email,
      String photoUrl) {
    this.uid = uid;
    this.name = name;
    this.type = type;
    this.email = email;
    this.photoUrl = photoUrl;
  }

  @NonNull
  public final String getType() {
    return this.type;
  }

  @NonNull
  public final String getUid() {
    return this.uid;
  }

  @NonNull
  public final String getName() {
    return this.name;
  }

  public final String getPhotoUrl() {
    return this.photoUrl;
  }

  @Nullable
  public final String getEmail() {
    return this.email;
  }
}
