package app.factory.component;

import app.module.Module;
import app.net.queue.Clock2;

import java.util.Observable;

/** What ComponentFactory builds: two modules, the config and the clock, held together. */
public final class Component {
    public final Module firstModule;
    public final Module secondModule;
    public final Observable config;
    public final Clock2 clock;

    public Component(Module firstModule, Module secondModule, Observable config, Clock2 clock) {
        this.firstModule = firstModule;
        this.secondModule = secondModule;
        this.config = config;
        this.clock = clock;
    }
}
