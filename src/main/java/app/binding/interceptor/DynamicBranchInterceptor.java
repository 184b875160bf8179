/*
 * Runs a chosen branch and, when it fails, asks the subclass for a fallback branch and tries
 * again. The loop continues until a branch succeeds or a chosen name maps to no branch. Each
 * attempt builds a fresh nested chain with this interceptor as the first step's previous. A branch
 * ending in PassThroughInterceptor hands its result on to the outer chain.
 */
package app.binding.interceptor;

import java.util.List;

/**
 * @Description: 动态分支执行（一条分支失败尝试另外一条分支进行执行）
 */
public abstract class DynamicBranchInterceptor<IN, OUT> extends BranchSupport<IN, OUT> {
    /**
     * Holds the name of the branch being tried; it is updated on each fallback and appears in the
     * final error.
     */
    public String branchName;

    public abstract String selectBranch(Invoker<OUT> invoker, IN input);


    public abstract String selectFallbackBranch(Invoker<OUT> invoker, IN input, Throwable ex, String branchName);

    @Override
    public final Object intercept(Invoker<OUT> invoker, IN input) throws Throwable {
        branchName = selectBranch(new InvokerAdapter<>(invoker), input);
        Branch branch = getBranches().get(branchName);
        while (branch != null) {
            List<InterceptorSpec> interceptors = branch.interceptors;
            try {
                Invoker pipeline = ChainFactory.createAfter(interceptors, ((InterceptorChain) invoker).context, this);
                Object output = pipeline.proceed(input);
                if (endsWithPassThrough(interceptors)) {
                    return invoker.proceed((OUT) output);
                }
                return output;
            } catch (InterceptorChain.InterceptorException ex) {
                Throwable ex2 = ex.getCause();
                branchName = selectFallbackBranch(new InvokerAdapter<>(invoker), input, ex2, branchName);
                branch = getBranches().get(branchName);
            } catch (Throwable ex) {
                branchName = selectFallbackBranch(new InvokerAdapter<>(invoker), input, ex, branchName);
                branch = getBranches().get(branchName);
            }
        }
        // Reached only when a selected name, initial or fallback, has no entry in the branch map.
        throw new IllegalArgumentException("can not found branch，branch name is：" + branchName);
    }
}
