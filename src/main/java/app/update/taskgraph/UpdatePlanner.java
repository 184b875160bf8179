/*
 * Assembles the step chain that checks for resource updates and installs each returned package as
 * a list of interceptor specs, then hands the list to ChainFactory to get an Invoker. The top
 * level runs update metadata, the channel check, package info, a branch selector and the version
 * record, in that order. The selector holds three named branches, each a nested patch-or-full
 * selector keyed on UpdateTarget followed by a pass-through step. The listener factories turn one
 * DownloadListener into Metadata callbacks that read the invoker's recorded input or output for a
 * given interceptor class and forward it, and each returns null when the listener is null.
 */
package app.update.taskgraph;

import app.binding.interceptor.BranchSupport;
import app.binding.interceptor.ChainFactory;
import app.binding.interceptor.Interceptor;
import app.binding.interceptor.InterceptorSpec;
import app.binding.interceptor.Invoker;
import app.binding.interceptor.PassThroughInterceptor;
import app.binding.sdk.core.support.interceptor.listener.Metadata;
import app.sdk.resource.preload.engine.pipeline.callback.StepListenerAdapter;
import app.sdk.resource.preload.engine.update.UpdateStep;
import app.sdk.resource.preload.engine.update.interceptor.BranchSelector;
import preload.gecko.client.core.pipeline.update.retry.ChannelList;
import preload.gecko.client.core.pipeline.update.retry.FullPackageKey;
import preload.gecko.client.core.pipeline.update.retry.FullUpdateRetry;
import preload.gecko.client.core.pipeline.update.retry.PairVersion;
import preload.gecko.client.core.pipeline.update.retry.UpdateMeta;
import preload.gecko.client.core.pipeline.update.retry.UpdatePackageInfo;
import preload.gecko.client.core.pipeline.update.retry.UpdateTarget;
import app.sdk.resource.preload.engine.update.interceptor.zip.patch.DownloadStep;
import app.download.listener.DownloadListener;
import app.download.listener.TaskRegistry;

import android.util.Pair;

import com.bytedance.sdk.openadsdk.preload.geckox.model.CheckRequestBodyModel;
import com.bytedance.sdk.openadsdk.preload.geckox.model.UpdatePackage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds only static factory methods and no fields, so each buildPlan call produces an independent
 * spec list and fresh listener objects.
 */
public class UpdatePlanner {
  /**
   * Builds the update chain: metadata, channel check, package info, a branch per package type
   * (zip, single file, myarchive) and finally the version record.
   */
  public static Invoker<Object> buildPlan(
      DownloadListener listener,
      File localRootDir,
      UpdateStep step,
      TaskRegistry taskRegistry,
      Map<String, Map<String, Object>> loadedChannelsMap,
      Map<String, List<CheckRequestBodyModel.TargetChannel>> checkRequestMap,
      String groupName) {
    // Specs are added in the order they are handed to ChainFactory; createCheckListener and
    // createChannelErrorListener read results recorded under ChannelList and UpdatePackageInfo, so
    // those entries must stay in this list for their listeners to find anything.
    List<InterceptorSpec> specs = new ArrayList<>();
    InterceptorSpec.InterceptorBuilder meta = InterceptorSpec.InterceptorBuilder.newBuilder();
    meta.setInterceptorClass(UpdateMeta.class);
    meta.setArgs(localRootDir, step.getSourceDir());
    // Metadata here is only the config registered for UpdateMeta, with no listener callbacks;
    // getConfig is keyed by the same class set as the interceptor, a pairing every configured spec
    // below keeps.
    meta.setMetadata(taskRegistry.getConfig(UpdateMeta.class));
    specs.add(meta.build());
    InterceptorSpec.InterceptorBuilder channelList = InterceptorSpec.InterceptorBuilder.newBuilder();
    channelList.setInterceptorClass(ChannelList.class);
    channelList.setArgs(step, loadedChannelsMap, checkRequestMap, listener, groupName);
    // StepListenerAdapter combines the check listener and the ChannelList config into one metadata
    // value; with a null listener, createCheckListener returns null and the adapter receives that
    // null as its listener.
    channelList.setMetadata(
        new StepListenerAdapter(
                createCheckListener(listener), taskRegistry.getConfig(ChannelList.class)));
    specs.add(channelList.build());
    InterceptorSpec.InterceptorBuilder packageInfo = InterceptorSpec.InterceptorBuilder.newBuilder();
    packageInfo.setInterceptorClass(UpdatePackageInfo.class);
    packageInfo.setArgs(step.getSettings());
    // Package info gets only the error listener and no TaskRegistry config, so a failure here is
    // reported per channel through DownloadListener.onError.
    packageInfo.setMetadata(createChannelErrorListener(listener));
    specs.add(packageInfo.build());
    // All three branches are registered on one BranchBuilder and compiled into a single
    // BranchSelector spec; the name strings identify each branch.
    BranchSupport.BranchBuilder branchSelector = new BranchSupport.BranchBuilder();
    BranchSupport.Branch zipBranch = branchSelector.addBranch("branch_zip");
    zipBranch.addInterceptor(createArchiveSpec(listener, localRootDir, step, taskRegistry));
    // Each branch ends with a PassThroughInterceptor after its nested patch/full selector; the
    // three branches are built alike and differ only in which create*Spec supplies the first step.
    InterceptorSpec.InterceptorBuilder zipPassThrough = InterceptorSpec.InterceptorBuilder.newBuilder();
    zipPassThrough.setInterceptorClass(PassThroughInterceptor.class);
    zipBranch.addInterceptor(zipPassThrough.build());
    BranchSupport.Branch singleFileBranch = branchSelector.addBranch("branch_single_file");
    singleFileBranch.addInterceptor(createUpdateSpec(listener, localRootDir, step, taskRegistry));
    InterceptorSpec.InterceptorBuilder singleFilePassThrough =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    singleFilePassThrough.setInterceptorClass(PassThroughInterceptor.class);
    singleFileBranch.addInterceptor(singleFilePassThrough.build());
        BranchSupport.Branch myArchiveBranch = branchSelector.addBranch("branch_myarchive_file");
    myArchiveBranch.addInterceptor(createMyArchiveSpec(listener, localRootDir, step, taskRegistry));
    InterceptorSpec.InterceptorBuilder myArchivePassThrough =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    myArchivePassThrough.setInterceptorClass(PassThroughInterceptor.class);
    myArchiveBranch.addInterceptor(myArchivePassThrough.build());
    // buildInterceptor turns the whole branch set into one spec, so the per-package install path
    // occupies a single slot between package info and PairVersion.
    specs.add(branchSelector.buildInterceptor(BranchSelector.class));
    InterceptorSpec.InterceptorBuilder pairVersion = InterceptorSpec.InterceptorBuilder.newBuilder();
    pairVersion.setInterceptorClass(PairVersion.class);
    // Version recording has a listener but no TaskRegistry config, unlike the channel check.
    pairVersion.setMetadata(createVersionListener(listener));
    specs.add(pairVersion.build());
    return ChainFactory.create(specs, null);
  }

  /**
   * On output, groups the UpdatePackage list recorded for ChannelList by access key and reports
   * success with the ChannelList input; on error, reports failure with that same input. Returns
   * null for a null listener, which StepListenerAdapter then receives as is.
   */
  public static Metadata createCheckListener(DownloadListener listener) {
    if (listener == null) {
      return null;
    }
    return new Metadata() {
      @Override
      @SuppressWarnings("unchecked")
      public <T> void onOutput(Invoker<T> invoker, Interceptor interceptor) {
        // Every override in these factories calls super first, so the base Metadata behaviour runs
        // before the listener is told.
        super.onOutput(invoker, interceptor);
        List<UpdatePackage> updatePackageList = invoker.getOutput(ChannelList.class);
        Map<String, List<Pair<String, Long>>> loadedChannels = invoker.getInput(ChannelList.class);
        // Group the returned packages by their access key
        Map<String, List<UpdatePackage>> accessKeyMap = new HashMap<>();
        // Example: packages A (key k1), B (k2), C (k1) give {k1=[A, C], k2=[B]}; order inside each
        // list follows the output list, and HashMap also accepts a null access key as its own
        // group.
        Iterator<UpdatePackage> iterator = updatePackageList.iterator();
        UpdatePackage nextItem;
        String accessKey;
        while (iterator.hasNext()) {
          nextItem = iterator.next();
          accessKey = nextItem.getAccessKey();
          List<UpdatePackage> accessKeyList = accessKeyMap.get(accessKey);
          if (accessKeyList == null) {
            accessKeyList = new ArrayList<>();
          }
          accessKeyList.add(nextItem);
          // put runs on every iteration; it is needed when the list is new and only rewrites the
          // same reference when the key was already present.
          accessKeyMap.put(accessKey, accessKeyList);
        }
        // The listener receives the grouped map rather than the flat list, alongside the loaded
        // channels that were the ChannelList input.
        listener.onCheckUpdateSuccess(loadedChannels, accessKeyMap);
      }

      @Override
      @SuppressWarnings("unchecked")
      public <T> void onError(Invoker<T> invoker, Interceptor interceptor, Throwable throwable) {
        super.onError(invoker, interceptor, throwable);
        // The failure path passes the ChannelList input and the throwable unchanged; no grouping
        // happens here.
        Map<String, List<Pair<String, Long>>> loadedChannels = invoker.getInput(ChannelList.class);
        listener.onCheckUpdateFailed(loadedChannels, throwable);
      }
    };
  }

  /**
   * Builds error-only Metadata for the package info step; the channel named in the listener call
   * comes from the UpdatePackage recorded as UpdatePackageInfo output, so this relies on that
   * output being recorded before the error fires.
   */
  public static Metadata createChannelErrorListener(DownloadListener listener) {
    if (listener == null) {
      return null;
    }
    return new Metadata() {
      @Override
      @SuppressWarnings("unchecked")
      public <T> void onError(Invoker<T> invoker, Interceptor interceptor, Throwable e) {
        super.onError(invoker, interceptor, e);
        UpdatePackage updatePackage = invoker.getOutput(UpdatePackageInfo.class);
        listener.onError(updatePackage.getChannel(), e);
      }
    };
  }

  /**
   * Builds Metadata that forwards PairVersion's input to onChannelVersion; no other callback is
   * overridden, so PairVersion errors are not reported through this listener.
   */
  public static Metadata createVersionListener(DownloadListener listener) {
    if (listener == null) {
      return null;
    }
    return new Metadata() {
      @Override
      @SuppressWarnings("unchecked")
      public <T> void onEnd(Invoker<T> invoker, Interceptor interceptor) {
        super.onEnd(invoker, interceptor);
        // The PairVersion input is a Pair of a channel name and a version. It is reported from
        // onEnd, not onOutput.
        Pair<String, Long> pair = invoker.getInput(PairVersion.class);
        listener.onChannelVersion(pair.first, pair.second);
      }
    };
  }

  /**
   * Builds Metadata for download steps covering start, success and failure: onStart and onError
   * report the UpdateTarget input, while onOutput reports the UpdateTarget output as the
   * downloaded package.
   */
  public static Metadata createPackageListener(DownloadListener listener) {
    if (listener == null) {
      return null;
    }
    return new Metadata() {
      @Override
      @SuppressWarnings("unchecked")
      public <T> void onOutput(Invoker<T> invoker, Interceptor interceptor) {
        super.onOutput(invoker, interceptor);
        listener.onPackageDownloaded(invoker.getOutput(UpdateTarget.class));
      }

      @Override
      @SuppressWarnings("unchecked")
      public <T> void onError(Invoker<T> invoker, Interceptor interceptor, Throwable e) {
        super.onError(invoker, interceptor, e);
        listener.onPackageUpdateFailed(invoker.getInput(UpdateTarget.class), e);
      }

      @Override
      @SuppressWarnings("unchecked")
      public <T> void onStart(Invoker<T> invoker, Interceptor interceptor) {
        super.onStart(invoker, interceptor);
        listener.onPackageStart(invoker.getInput(UpdateTarget.class));
      }
    };
  }

  /**
   * Error-only Metadata used for the middle steps (checksum, unpack, prepare, patch, apply); it
   * reports the UpdateTarget input through onUpdateFailed, the same call createUnzipListener makes
   * on error.
   */
  public static Metadata createUpdateFailureListener(DownloadListener listener) {
    if (listener == null) {
      return null;
    }
    return new Metadata() {
      @Override
      @SuppressWarnings("unchecked")
      public <T> void onError(Invoker<T> invoker, Interceptor interceptor, Throwable e) {
        super.onError(invoker, interceptor, e);
        listener.onUpdateFailed(invoker.getInput(UpdateTarget.class), e);
      }
    };
  }

  /**
   * Used for the last step of every patch and full list built here: success reports the
   * UpdateTarget output through onPackageUnzipped, and failure reports the input through
   * onUpdateFailed.
   */
  public static Metadata createUnzipListener(DownloadListener listener) {
    if (listener == null) {
      return null;
    }
    return new Metadata() {
      @Override
      @SuppressWarnings("unchecked")
      public <T> void onOutput(Invoker<T> invoker, Interceptor interceptor) {
        super.onOutput(invoker, interceptor);
        listener.onPackageUnzipped(invoker.getOutput(UpdateTarget.class));
      }

      @Override
      @SuppressWarnings("unchecked")
      public <T> void onError(Invoker<T> invoker, Interceptor interceptor, Throwable e) {
        super.onError(invoker, interceptor, e);
        listener.onUpdateFailed(invoker.getInput(UpdateTarget.class), e);
      }
    };
  }

  /**
   * Nested selector for the single-file route: a "patch" branch and a "full" branch, each with its
   * own ordered step list, compiled into one spec whose interceptor class is UpdateTarget.
   */
  public static InterceptorSpec createUpdateSpec(
      DownloadListener listener, File localRootDir, UpdateStep step, TaskRegistry taskRegistry) {
    BranchSupport.BranchBuilder branchSupport = new BranchSupport.BranchBuilder();
    branchSupport.addBranch("patch").addInterceptors(createPatchList(listener, localRootDir, step, taskRegistry));
    branchSupport.addBranch("full").addInterceptors(createFullList(listener, localRootDir, step, taskRegistry));
    return branchSupport.buildInterceptor(UpdateTarget.class);
  }

  /**
   * Same patch/full structure as createUpdateSpec but filled with the zip step lists, whose patch
   * side has separate patch, apply and cleanup steps.
   */
  public static InterceptorSpec createArchiveSpec(
      DownloadListener listener, File localRootDir, UpdateStep step, TaskRegistry taskRegistry) {
    BranchSupport.BranchBuilder branchSupport = new BranchSupport.BranchBuilder();
    branchSupport.addBranch("patch").addInterceptors(
        createArchivePatchList(listener, localRootDir, step, taskRegistry));
    branchSupport.addBranch("full").addInterceptors(
        createArchiveFullList(listener, localRootDir, step, taskRegistry));
    return branchSupport.buildInterceptor(UpdateTarget.class);
  }

  /**
   * Builds the same patch/full selector for the myarchive route, with both branch lists coming
   * from emptyPatchList and emptyFullList.
   */
  public static InterceptorSpec createMyArchiveSpec(
          DownloadListener listener, File localRootDir, UpdateStep step, TaskRegistry taskRegistry) {
    BranchSupport.BranchBuilder branchSupport = new BranchSupport.BranchBuilder();
    branchSupport.addBranch("patch").addInterceptors(emptyPatchList(listener, localRootDir, step));
    branchSupport.addBranch("full").addInterceptors(emptyFullList(listener, localRootDir, step));
    return branchSupport.buildInterceptor(UpdateTarget.class);
  }

  /**
   * Returns an immutable empty list for any arguments, so adding to the result throws
   * UnsupportedOperationException.
   */
  public static List<InterceptorSpec> emptyPatchList(
      DownloadListener listener, File localRootDir, UpdateStep step) {
    return Collections.emptyList();
  }

  /**
   * Single-file patch route, in order: FullPackageKey, download, checksum, unpack, prepare,
   * finalize. Each step class is fully qualified from the single.patch package because other
   * packages define classes with the same simple names, and that same class is also the key for
   * its TaskRegistry config.
   */
  public static List<InterceptorSpec> createPatchList(
      DownloadListener listener, File localRootDir, UpdateStep step, TaskRegistry taskRegistry) {
    List<InterceptorSpec> patch = new ArrayList<>();
    InterceptorSpec.InterceptorBuilder fullPackageKeyBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    fullPackageKeyBuilder.setInterceptorClass(FullPackageKey.class);
    // FullPackageKey is added bare, with no args, metadata or config, and leads the list ahead of
    // the download.
    patch.add(fullPackageKeyBuilder.build());
    InterceptorSpec.InterceptorBuilder downloadStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    downloadStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.single.patch.DownloadStep.class);
    // Download is the only step here given localRootDir; download and unpack both receive the
    // UpdateStep.
    downloadStepBuilder.setArgs(step, localRootDir);
    downloadStepBuilder.setMetadata(
        new StepListenerAdapter(
            createPackageListener(listener),
            taskRegistry.getConfig(
                app.sdk.resource.preload.engine.update.interceptor.single.patch.DownloadStep.class)));
    patch.add(downloadStepBuilder.build());
    InterceptorSpec.InterceptorBuilder checksumStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    checksumStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.single.patch.ChecksumStep.class);
    checksumStepBuilder.setMetadata(
        new StepListenerAdapter(
            createUpdateFailureListener(listener),
            taskRegistry.getConfig(
                app.sdk.resource.preload.engine.update.interceptor.single.patch.ChecksumStep.class)));
    patch.add(checksumStepBuilder.build());
    InterceptorSpec.InterceptorBuilder unpackStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    unpackStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.single.patch.UnpackStep.class);
    unpackStepBuilder.setArgs(step);
    unpackStepBuilder.setMetadata(
        new StepListenerAdapter(
            createUpdateFailureListener(listener),
            taskRegistry.getConfig(
                app.sdk.resource.preload.engine.update.interceptor.single.patch.UnpackStep.class)));
    patch.add(unpackStepBuilder.build());
    InterceptorSpec.InterceptorBuilder prepareStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    prepareStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.single.patch.PrepareStep.class);
    prepareStepBuilder.setMetadata(
        new StepListenerAdapter(
            createUpdateFailureListener(listener),
            taskRegistry.getConfig(
                app.sdk.resource.preload.engine.update.interceptor.single.patch.PrepareStep.class)));
    patch.add(prepareStepBuilder.build());
    InterceptorSpec.InterceptorBuilder finalizeStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    finalizeStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.single.patch.FinalizeStep.class);
    // Finalize is the last step and so gets the unzip listener, which reports success; the earlier
    // steps only report failures, except download, which also reports start and completion.
    finalizeStepBuilder.setMetadata(
        new StepListenerAdapter(
            createUnzipListener(listener),
            taskRegistry.getConfig(
                app.sdk.resource.preload.engine.update.interceptor.single.patch.FinalizeStep.class)));
    patch.add(finalizeStepBuilder.build());
    return patch;
  }

  public static List<InterceptorSpec> emptyFullList(
      DownloadListener listener, File localRootDir, UpdateStep step) {
    return Collections.emptyList();
  }

  /**
   * Single-file full route: FullUpdateRetry, download, checksum, unpack. With no prepare or
   * finalize step, unpack is last and carries the unzip listener; unlike the patch route, unpack
   * gets no args.
   */
  public static List<InterceptorSpec> createFullList(
      DownloadListener listener, File localRootDir, UpdateStep step, TaskRegistry taskRegistry) {
    List<InterceptorSpec> full = new ArrayList<>();
    InterceptorSpec.InterceptorBuilder fullUpdateRetryBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    fullUpdateRetryBuilder.setInterceptorClass(FullUpdateRetry.class);
    full.add(fullUpdateRetryBuilder.build());
    InterceptorSpec.InterceptorBuilder downloadStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    downloadStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.single.full.DownloadStep.class);
    downloadStepBuilder.setArgs(step, localRootDir);
    downloadStepBuilder.setMetadata(
        new StepListenerAdapter(
            createPackageListener(listener),
            taskRegistry.getConfig(
                app.sdk.resource.preload.engine.update.interceptor.single.full.DownloadStep.class)));
    full.add(downloadStepBuilder.build());
    InterceptorSpec.InterceptorBuilder checksumStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    checksumStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.single.full.ChecksumStep.class);
    checksumStepBuilder.setMetadata(
        new StepListenerAdapter(
            createUpdateFailureListener(listener),
            taskRegistry.getConfig(
                app.sdk.resource.preload.engine.update.interceptor.single.full.ChecksumStep.class)));
    full.add(checksumStepBuilder.build());
    InterceptorSpec.InterceptorBuilder unpackStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    unpackStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.single.full.UnpackStep.class);
    unpackStepBuilder.setMetadata(
        new StepListenerAdapter(
            createUnzipListener(listener),
            taskRegistry.getConfig(
                app.sdk.resource.preload.engine.update.interceptor.single.full.UnpackStep.class)));
    full.add(unpackStepBuilder.build());
    return full;
  }

  /**
   * Zip patch route, in order: FullPackageKey, download, checksum, unpack, patch, apply, cleanup.
   */
  public static List<InterceptorSpec> createArchivePatchList(
      DownloadListener listener, File localRootDir, UpdateStep step, TaskRegistry taskRegistry) {
    List<InterceptorSpec> patch = new ArrayList<>();
    InterceptorSpec.InterceptorBuilder fullPackageKeyBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    fullPackageKeyBuilder.setInterceptorClass(FullPackageKey.class);
    patch.add(fullPackageKeyBuilder.build());
    InterceptorSpec.InterceptorBuilder downloadStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    // The unqualified DownloadStep resolves through the import to the zip.patch class, matching
    // the fully qualified zip.patch steps that follow.
    downloadStepBuilder.setInterceptorClass(DownloadStep.class);
    downloadStepBuilder.setArgs(step, localRootDir);
    downloadStepBuilder.setMetadata(
        new StepListenerAdapter(
                createPackageListener(listener), taskRegistry.getConfig(DownloadStep.class)));
    patch.add(downloadStepBuilder.build());
    InterceptorSpec.InterceptorBuilder checksumStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    checksumStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.zip.patch.ChecksumStep.class);
    checksumStepBuilder.setMetadata(
        new StepListenerAdapter(
            createUpdateFailureListener(listener),
            taskRegistry.getConfig(
                app.sdk.resource.preload.engine.update.interceptor.zip.patch.ChecksumStep.class)));
    patch.add(checksumStepBuilder.build());
    InterceptorSpec.InterceptorBuilder unpackStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    unpackStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.zip.patch.UnpackStep.class);
    unpackStepBuilder.setArgs(step);
    unpackStepBuilder.setMetadata(
        new StepListenerAdapter(
            createUpdateFailureListener(listener),
            taskRegistry.getConfig(
                app.sdk.resource.preload.engine.update.interceptor.zip.patch.UnpackStep.class)));
    patch.add(unpackStepBuilder.build());
    InterceptorSpec.InterceptorBuilder patchStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    patchStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.zip.patch.PatchStep.class);
    patchStepBuilder.setMetadata(
        new StepListenerAdapter(
            createUpdateFailureListener(listener),
            taskRegistry.getConfig(
                app.sdk.resource.preload.engine.update.interceptor.zip.patch.PatchStep.class)));
    patch.add(patchStepBuilder.build());
    InterceptorSpec.InterceptorBuilder applyStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    applyStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.zip.patch.ApplyStep.class);
    applyStepBuilder.setMetadata(
        new StepListenerAdapter(
            createUpdateFailureListener(listener),
            taskRegistry.getConfig(
                app.sdk.resource.preload.engine.update.interceptor.zip.patch.ApplyStep.class)));
    patch.add(applyStepBuilder.build());
    InterceptorSpec.InterceptorBuilder cleanupStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    cleanupStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.zip.patch.CleanupStep.class);
    // Cleanup uses the one-argument StepListenerAdapter, so it gets the unzip listener but no
    // TaskRegistry config.
    cleanupStepBuilder.setMetadata(new StepListenerAdapter(createUnzipListener(listener)));
    patch.add(cleanupStepBuilder.build());
    return patch;
  }

  /**
   * Zip full route: FullUpdateRetry, download, checksum, unpack, finalize; compared with the
   * single-file full route, unpack here only reports failures and the added finalize step reports
   * success.
   */
  public static List<InterceptorSpec> createArchiveFullList(
      DownloadListener listener, File localRootDir, UpdateStep step, TaskRegistry taskRegistry) {
    List<InterceptorSpec> full = new ArrayList<>();
    InterceptorSpec.InterceptorBuilder fullUpdateRetryBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    fullUpdateRetryBuilder.setInterceptorClass(FullUpdateRetry.class);
    full.add(fullUpdateRetryBuilder.build());
    InterceptorSpec.InterceptorBuilder downloadStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    downloadStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.zip.full.DownloadStep.class);
    downloadStepBuilder.setArgs(step, localRootDir);
    downloadStepBuilder.setMetadata(
        new StepListenerAdapter(
            createPackageListener(listener),
            taskRegistry.getConfig(
                app.sdk.resource.preload.engine.update.interceptor.zip.full.DownloadStep.class)));
    full.add(downloadStepBuilder.build());
    InterceptorSpec.InterceptorBuilder checksumStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    checksumStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.zip.full.ChecksumStep.class);
    checksumStepBuilder.setMetadata(
        new StepListenerAdapter(
            createUpdateFailureListener(listener),
            taskRegistry.getConfig(
                app.sdk.resource.preload.engine.update.interceptor.zip.full.ChecksumStep.class)));
    full.add(checksumStepBuilder.build());
    InterceptorSpec.InterceptorBuilder unpackStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    unpackStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.zip.full.UnpackStep.class);
    unpackStepBuilder.setMetadata(
        new StepListenerAdapter(
            createUpdateFailureListener(listener),
            taskRegistry.getConfig(
                app.sdk.resource.preload.engine.update.interceptor.zip.full.UnpackStep.class)));
    full.add(unpackStepBuilder.build());
    InterceptorSpec.InterceptorBuilder finalizeStepBuilder =
        InterceptorSpec.InterceptorBuilder.newBuilder();
    finalizeStepBuilder.setInterceptorClass(
        app.sdk.resource.preload.engine.update.interceptor.zip.full.FinalizeStep.class);
    // As with cleanup in the zip patch route, finalize gets the unzip listener without a
    // TaskRegistry config.
    finalizeStepBuilder.setMetadata(new StepListenerAdapter(createUnzipListener(listener)));
    full.add(finalizeStepBuilder.build());
    return full;
  }
}
