/*
 * Handler subclass with no members, built only through its implicit no-argument constructor.
 */
package app.task.ui;

import android.os.Handler;

public final class MainHandler extends Handler {
}
