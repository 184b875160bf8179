/*
 * Routes one input down a named branch. A subclass picks the name, and the branch's interceptor
 * list runs as its own nested chain. The result is returned directly, or it continues down the
 * outer chain when that list ends in a PassThroughInterceptor step.
 */
package app.binding.interceptor;

import java.util.List;

/**
 * @Description: 简单分支执行（根据当前数据条件判断需要执行的分支）
 */
public abstract class BranchInterceptor<IN, OUT> extends BranchSupport<IN, OUT> {

    public abstract String selectBranch(Invoker<OUT> invoker,IN input);

    @Override
    public final Object intercept(Invoker<OUT> invoker, IN input) throws Throwable {
        String branchName = selectBranch(new InvokerAdapter<>(invoker),input);
        Branch branch = getBranches().get(branchName);
        if (branch==null){
            throw new IllegalArgumentException("can not found branch, branch name is："+branchName);
        }
        List<InterceptorSpec> interceptors = branch.interceptors;
        // The cast assumes the invoker is an InterceptorChain; passing this as current makes the
        // branch's first step record this interceptor as its previous one and share its id.
        Invoker pipeline = ChainFactory.createAfter(interceptors, ((InterceptorChain)invoker).context, this);
        Object output = pipeline.proceed(input);
        if (endsWithPassThrough(interceptors)){
            return invoker.proceed((OUT) output);
        }
        return output;
    }
}
