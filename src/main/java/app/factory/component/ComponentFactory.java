/*
 * Builds Component instances for dependency injection: each get call asks all four providers for a
 * value and passes them to createComponent, which casts config and clock back from Object before
 * constructing. Nothing is cached, and the static create method only wraps the constructor.
 */
package app.factory.component;

import app.module.Module;
import app.net.queue.Clock2;

import java.util.Observable;

import javax.inject.Provider;

public final class ComponentFactory
        implements Provider<Component> {
    public final Provider<Module> firstDependency;
    public final Provider<Module> secondDependency;
    public final Provider<Observable> config;
    public final Provider<Clock2> clock;

    public ComponentFactory(Provider<Module> firstDependency, Provider<Module> secondDependency, Provider<Observable> config, Provider<Clock2> clock) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.config = config;
        this.clock = clock;
    }

    @Override
    public Component get() {
        return createComponent(firstDependency.get(), secondDependency.get(), config.get(), clock.get());
    }

    /**
     * Because config and clock arrive as Object, passing the wrong type compiles but throws
     * ClassCastException at the cast.
     */
    public static Component createComponent(Module firstDependency, Module secondDependency, Object config, Object clock) {
        return new Component(firstDependency, secondDependency, (Observable) config, (Clock2) clock);
    }

    public static ComponentFactory create(Provider<Module> firstDependency, Provider<Module> secondDependency, Provider<Observable> config, Provider<Clock2> clock) {
        return new ComponentFactory(firstDependency, secondDependency, config, clock);
    }
}
