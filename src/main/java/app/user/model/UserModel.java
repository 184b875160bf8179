/*
 * Serializable marker type with no fields or methods of its own.
 */
package app.user.model;

import java.io.Serializable;

public class UserModel implements Serializable {
}
