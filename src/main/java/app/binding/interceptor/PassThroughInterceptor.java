/*
 * Returns its input unchanged; ending a branch with it makes the branch continue the outer chain.
 */
package app.binding.interceptor;

public class PassThroughInterceptor extends Interceptor {
    @Override
    public Object intercept(Invoker invoker, Object input) throws Throwable {
        return input;
    }
}
