/*
 * Shared base for branch interceptors. It receives a map from branch name to Branch as its single
 * setup argument and can check whether a branch's step list ends with PassThroughInterceptor.
 * BranchBuilder collects named branches and packs its map into an InterceptorSpec, so the same map
 * instance reaches setup when the chain creates the interceptor. Branches added after
 * buildInterceptor are therefore still visible.
 */
package app.binding.interceptor;

import app.binding.sdk.core.support.interceptor.listener.Metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 分支执行
 */
public abstract class BranchSupport<IN, OUT> extends Interceptor<IN, OUT> {
    public Map<String, Branch> branches;

    public Map<String, Branch> getBranches() {
        return branches;
    }

    @Override
    public final void setup(Object... args) {
        super.setup(args);
        // Setup needs exactly one non-null argument; the varargs call in
        // BranchBuilder.buildInterceptor supplies the map as that one element.
        if (args == null || args.length != 1 || args[0] == null) {
            throw new IllegalStateException("args error");
        }
        // The generic cast only checks for a Map, so this catch fires only when args[0] is not a
        // Map.
        try {
            branches = (Map<String, Branch>) args[0];
        } catch (ClassCastException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public boolean endsWithPassThrough(List<InterceptorSpec> interceptors){
        // An empty branch has no last step, so it is treated as not passing through.
        if (interceptors.isEmpty()) return false;
        return interceptors.get(interceptors.size()-1).getInterceptorClass()==PassThroughInterceptor.class;
    }

    public static final class Branch {
        public List<InterceptorSpec> interceptors = new ArrayList<>();

        public Branch addInterceptor(InterceptorSpec interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Branch addInterceptors(List<InterceptorSpec> interceptors) {
            this.interceptors.addAll(interceptors);
            return this;
        }
    }

    public static final class BranchBuilder {
        public Map<String, Branch> branches;
        public Metadata metadata;

        public BranchBuilder() {
            branches = new HashMap<>();
        }

        public InterceptorSpec buildInterceptor(Class<? extends BranchSupport> cls) {
            return InterceptorSpec.InterceptorBuilder
                    .newBuilder()
                    .setInterceptorClass(cls)
                    .setArgs(branches)
                    .setMetadata(metadata)
                    .build();
        }

        /**
         * Names must be unique; the new empty Branch is returned so steps can be chained onto it.
         */
        public Branch addBranch(String branchName) {
            if (branches.containsKey(branchName)) {
                throw new IllegalArgumentException("duplicated branch name");
            }
            Branch branch = new Branch();
            branches.put(branchName, branch);
            return branch;
        }
    }
}
