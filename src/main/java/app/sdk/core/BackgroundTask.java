/*
 * Lets subclasses supply execute() and be run wherever a Runnable is accepted.
 */
package app.sdk.core;

public abstract class BackgroundTask implements Runnable {

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
