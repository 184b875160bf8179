package app.module;

/** A module that a Component is built from. */
public class Module {
}
