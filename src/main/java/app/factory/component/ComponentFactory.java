/*
 * Builds a Component from four held inputs: get() reads each field's current value through that
 * field's own get() and passes all four to the static createComponent, which calls the Component
 * constructor; create is a static alternative to the constructor.
 */
package app.factory.component;

import Zenrivan.Lil.ILil.ILil.ILL.I11L.IL1Iii.ILil;
import app.module.Module;

public final class ComponentFactory
        implements ILil<Component> {
    public final ILu4e28u4e28l.IL1Iii.IL1Iii<Module> firstDependency;
    public final ILu4e28u4e28l.IL1Iii.IL1Iii<Module> secondDependency;
    public final ILu4e28u4e28l.IL1Iii.IL1Iii<Observable> config;
    public final ILu4e28u4e28l.IL1Iii.IL1Iii<Clock2> clock;

    public ComponentFactory(ILu4e28u4e28l.IL1Iii.IL1Iii<Module> firstDependency, ILu4e28u4e28l.IL1Iii.IL1Iii<Module> secondDependency, ILu4e28u4e28l.IL1Iii.IL1Iii<Observable> config, ILu4e28u4e28l.IL1Iii.IL1Iii<Clock2> clock) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.config = config;
        this.clock = clock;
    }

    @Override
    public Component get() {
        // Each call reads all four fields afresh, in field order, and builds a new Component, so
        // nothing is cached here.
        return createComponent(firstDependency.get(), secondDependency.get(), config.get(), clock.get());
    }

    public static Component createComponent(Module firstDependency, Module secondDependency, Object config, Object clock) {
        // config and clock arrive typed as Object and are cast here, so a value of any other type
        // throws ClassCastException at this point.
        return new Component(firstDependency, secondDependency, (Observable) config, (Clock2) clock);
    }

    public static ComponentFactory create(ILu4e28u4e28l.IL1Iii.IL1Iii<Module> firstDependency, ILu4e28u4e28l.IL1Iii.IL1Iii<Module> secondDependency, ILu4e28u4e28l.IL1Iii.IL1Iii<Observable> config, ILu4e28u4e28l.IL1Iii.IL1Iii<Clock2> clock) {
        return new ComponentFactory(firstDependency, secondDependency, config, clock);
    }
}
