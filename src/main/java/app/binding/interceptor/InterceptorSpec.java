/*
 * Describes one chain step: the interceptor class to instantiate, the listener metadata and the
 * args passed to its setup. InterceptorBuilder collects these values, and build hands the builder
 * itself to the constructor, which reads them through the builder's static getters.
 */
package app.binding.interceptor;

import app.binding.sdk.core.support.interceptor.listener.Metadata;

/**
 * @Description: 拦截器的配置（Metadata配置的是拦截器的状态回调接口，拦截器的类型和参数）
 */
public final class InterceptorSpec {
    public Class<? extends Interceptor> interceptorClass;
    public Metadata metadata;
    public Object[] args;

    public InterceptorSpec(InterceptorBuilder builder) {
        interceptorClass = InterceptorBuilder.getInterceptorClass(builder);
        metadata = InterceptorBuilder.getMetadata(builder);
        args = InterceptorBuilder.getArgs(builder);
        // Checked again here because a builder whose setInterceptorClass was never called still
        // holds a null class.
        if (interceptorClass==null){
            throw new IllegalArgumentException("Interceptor class == null");
        }
    }

    public Object[] getArgs() {
        return args;
    }

    public Class<? extends Interceptor> getInterceptorClass() {
        return interceptorClass;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public static final class InterceptorBuilder {
        public Class<? extends Interceptor> interceptorClass;
        public Metadata metadata;
        /**
         * Stays null unless setArgs is called; setup then receives null, which BranchSupport
         * rejects.
         */
        public Object[] args;

        public static InterceptorBuilder newBuilder() {
            return new InterceptorBuilder();
        }

        public static Class getInterceptorClass(InterceptorBuilder builder) {
            return builder.interceptorClass;
        }

        public static Object[] getArgs(InterceptorBuilder builder) {
            return builder.args;
        }

        public static Metadata getMetadata(InterceptorBuilder builder) {
            return builder.metadata;
        }

        public InterceptorBuilder setInterceptorClass(Class<? extends Interceptor> interceptorCls) {
            if (interceptorCls == null) {
                throw new IllegalArgumentException("interceptor class == null");
            }
            this.interceptorClass = interceptorCls;
            return this;
        }

        /**
         * Metadata may be null; the interceptor then skips all lifecycle callbacks.
         */
        public InterceptorBuilder setMetadata(Metadata metadata) {
            this.metadata = metadata;
            return this;
        }

        /**
         * Varargs: setArgs(map) stores a one-element array holding the map, which is how
         * BranchBuilder hands its branches to setup. Only a null array is rejected; null elements
         * are allowed.
         */
        public InterceptorBuilder setArgs(final Object... args) {
            if (args == null) {
                throw new IllegalArgumentException("args == null");
            }
            this.args = args;
            return this;
        }

        public InterceptorSpec build() {
            return new InterceptorSpec(this);
        }
    }
}
