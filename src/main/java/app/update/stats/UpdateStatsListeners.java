/*
 * Builds interceptor listeners that record per-step statistics for a package update pipeline. Each
 * factory returns an anonymous Metadata whose overrides first run the base callback. Every factory
 * except the sync one then reads a Pair of Uri and UpdatePackage from the invoker under
 * FullPackageKey or FullUpdateRetry, and fetches a PackageStatistic through SslContextFactory,
 * keyed by interceptor id and the package channel. Start or output callbacks usually set a boolean
 * true and stamp SystemClock.uptimeMillis into a field; error and cause callbacks set it false,
 * stamp the same field again and keep the throwable's message. Only the sync listener hands
 * anything to StatsReporter.
 */
package app.update.stats;

import app.binding.interceptor.Interceptor;
import app.binding.interceptor.Invoker;
import app.binding.sdk.core.support.interceptor.listener.Metadata;
import app.sdk.resource.preload.engine.update.UpdateStep;
import app.download.statistic.PackageStatistic;
import preload.gecko.client.core.pipeline.update.retry.FullPackageKey;
import preload.gecko.client.core.pipeline.update.retry.FullUpdateRetry;
import app.sdk.offline.resource.core.update.util.ClientCallbacks;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.sdk.openadsdk.preload.geckox.model.UpdatePackage;
import com.bytedance.sdk.openadsdk.preload.geckox.statistic.model.StatisticModel;

/**
 * 采集各个步骤统计信息
 */
public class UpdateStatsListeners {

  /**
   * Returns a listener that reports updateStep's statistics when the interceptor produces output,
   * fails or records a cause. It reads no Pair from the invoker, so it does not depend on either
   * key being present. It also passes the whole per-id object from SslContextFactory.forId to
   * StatsReporter.report, not one channel's PackageStatistic.
   */
  public static Metadata newSyncListener(UpdateStep updateStep) {
    // 步骤结束后上报统计
    return new Metadata() {
      @Override
      public <T> void onOutput(Invoker<T> invoker, Interceptor interceptor) {
        super.onOutput(invoker, interceptor);
        // The updateStep captured from the factory argument tags every report, so each listener
        // instance is bound to a single step.
        StatsReporter.report(updateStep,
            SslContextFactory.forId(interceptor.getId()));
      }

      // A failed step is reported the same way as a successful one, so failure still produces a
      // report.
      @Override
      public <T> void onError(Invoker<T> invoker,
          Interceptor interceptor, Throwable e) {
        super.onError(invoker, interceptor, e);
        StatsReporter.report(updateStep,
            SslContextFactory.forId(interceptor.getId()));
      }

      // If both onError and onCause fire for one run, report is called twice for the same step and
      // id.
      @Override
      public <T> void onCause(Invoker<T> invoker,
          Interceptor interceptor, Throwable e) {
        super.onCause(invoker, interceptor, e);
        StatsReporter.report(updateStep,
            SslContextFactory.forId(interceptor.getId()));
      }
    };
  }

  /**
   * Returns a listener for the download step. onStart sets retry on the channel's
   * PackageStatistic; onError clears it, stamps endTime and keeps the failure message. The Pair
   * comes from FullPackageKey; if the invoker holds no such output, pair is null and pair.second
   * throws NullPointerException.
   */
  public static Metadata newDownloadListener() {
    return new Metadata() {
      @Override
      public <T> void onStart(Invoker<T> invoker, Interceptor interceptor) {
        super.onStart(invoker, interceptor);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullPackageKey.class);
        // The UpdatePackage channel selects the PackageStatistic under this interceptor id. No
        // timestamp is taken at start here, only the flag.
        SslContextFactory.forId(interceptor.getId())
            .forChannel(pair.second.getChannel()).retry = true;
      }

      @Override
      public <T> void onError(Invoker<T> invoker,
          Interceptor interceptor, Throwable e) {
        super.onError(invoker, interceptor, e);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullPackageKey.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        // Undoes the true set in onStart, so a record that went through onError reads false.
        packageStatistic.retry = false;
        // Uptime is milliseconds since boot, not wall-clock time; a failure 84200 ms after boot
        // stores 84200.
        packageStatistic.endTime = SystemClock.uptimeMillis();
        // Throwable.getMessage may return null, in which case null is stored.
        packageStatistic.channel = e.getMessage();
      }
    };
  }

  /**
   * Returns a listener for the check step. Its onStart only delegates to the base, so nothing is
   * stamped before the step produces output or fails.
   */
  public static Metadata newCheckListener() {
    return new Metadata() {
      @Override
      public <T> void onStart(Invoker<T> invoker, Interceptor interceptor) {
        super.onStart(invoker, interceptor);
      }

      @Override
      public <T> void onOutput(Invoker<T> invoker, Interceptor interceptor) {
        super.onOutput(invoker, interceptor);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullPackageKey.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        // Success sets completed and stamps the output time into totalBytes.
        packageStatistic.completed = true;
        packageStatistic.totalBytes =
            SystemClock.uptimeMillis();
      }

      // The failure path clears completed and replaces the totalBytes stamp with the failure time.
      @Override
      public <T> void onError(Invoker<T> invoker,
          Interceptor interceptor, Throwable e) {
        super.onError(invoker, interceptor, e);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullPackageKey.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        packageStatistic.completed = false;
        packageStatistic.totalBytes = SystemClock.uptimeMillis();
        // onError stores the message in groupId, while onCause below stores it in type, so the two
        // failure paths land in different fields.
        packageStatistic.groupId = e.getMessage();
      }

      // Mirrors onError except for the field that receives the message.
      @Override
      public <T> void onCause(Invoker<T> invoker,
          Interceptor interceptor, Throwable e) {
        super.onCause(invoker, interceptor, e);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullPackageKey.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        packageStatistic.completed = false;
        packageStatistic.totalBytes = SystemClock.uptimeMillis();
        packageStatistic.type = e.getMessage();
      }
    };
  }

  /**
   * Returns a listener for the full package step. The Pair is read under FullUpdateRetry rather
   * than FullPackageKey. The Context is captured only for ClientCallbacks.current in onEnd.
   */
  public static Metadata newFullPackageListener(Context context) {
    return new Metadata() {
      @Override
      public <T> void onStart(Invoker<T> invoker,
          Interceptor interceptor) {
        super.onStart(invoker, interceptor);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullUpdateRetry.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        // Marks the record offline and stamps startTime at entry.
        packageStatistic.offline = true;
        packageStatistic.startTime
            = SystemClock.uptimeMillis();
      }

      // onError overwrites startTime with the failure time. For example, a start at 5000 and a
      // failure at 5600 leave 5600, so the entry stamp is gone unless it was read earlier.
      @Override
      public <T> void onError(Invoker<T> invoker,
          Interceptor interceptor, Throwable e) {
        super.onError(invoker, interceptor, e);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullUpdateRetry.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        // The Uri text from the Pair is the key attached to this failure.
        String bizKey = pair.first.toString();
        packageStatistic.offline = false;
        packageStatistic.startTime = SystemClock.uptimeMillis();
        // Each failure appends one record with the key and message, so repeated failures
        // accumulate in unzipFailRecords instead of replacing one another.
        packageStatistic.unzipFailRecords.add(
            new StatisticModel.PackageStatisticModel.DownloadFailRecords(bizKey, e.getMessage()));
      }

      // onEnd fills the identifying fields once the step finishes, whatever its outcome.
      @Override
      public <T> void onEnd(Invoker<T> invoker, Interceptor interceptor) {
        super.onEnd(invoker, interceptor);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullUpdateRetry.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        packageStatistic.bizKey = pair.first.toString();
        // md5 takes whatever ClientCallbacks.current returns for the captured Context.
        packageStatistic.md5 = ClientCallbacks.current(context);
        packageStatistic.lastModified = SystemClock.uptimeMillis();
        // getFullPackage() is dereferenced, so the UpdatePackage must carry a full package here or
        // a NullPointerException follows.
        packageStatistic.updateTime = pair.second.getFullPackage().getId();
        packageStatistic.appId = pair.second.getChannel();
        // TextUtils.isEmpty treats null and "" as empty, so an absent access key or group name
        // leaves any earlier packageName or version in place.
        if (!TextUtils.isEmpty(pair.second.getAccessKey())) {
          packageStatistic.packageName = pair.second.getAccessKey();
        }
        if (!TextUtils.isEmpty(pair.second.getGroupName())) {
          packageStatistic.version = pair.second.getGroupName();
        }
      }
    };
  }

  /**
   * Returns a listener for the patch package step, reading the Pair under FullPackageKey. The
   * Context is used for ClientCallbacks.current in onEnd.
   */
  public static Metadata newPatchPackageListener(Context context) {
    return new Metadata() {
      @Override
      public <T> void onStart(Invoker<T> invoker,
          Interceptor interceptor) {
        super.onStart(invoker, interceptor);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullPackageKey.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        // Sets fromCache and stamps the start time into fileSize.
        packageStatistic.fromCache = true;
        packageStatistic.fileSize =
            SystemClock.uptimeMillis();
      }

      // Failure clears fromCache and replaces the fileSize stamp with the failure time.
      @Override
      public <T> void onError(Invoker<T> invoker,
          Interceptor interceptor, Throwable e) {
        super.onError(invoker, interceptor, e);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullPackageKey.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        // The Uri text is recorded with the message, one entry per failure, in
        // downloadFailRecords.
        String url = pair.first.toString();
        packageStatistic.fromCache = false;
        packageStatistic.fileSize = SystemClock.uptimeMillis();
        packageStatistic.downloadFailRecords.add(
            new StatisticModel.PackageStatisticModel.DownloadFailRecords(url, e.getMessage()));
      }

      // Fills the identifying fields at the end of the step. appId takes the channel, as in the
      // full package listener.
      @Override
      public <T> void onEnd(Invoker<T> invoker,
          Interceptor interceptor) {
        super.onEnd(invoker, interceptor);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullPackageKey.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        packageStatistic.url = pair.first.toString();
        packageStatistic.md5 = ClientCallbacks.current(context);
        packageStatistic.patchTime = SystemClock.uptimeMillis();
        // Both getPatch() and getFullPackage() are dereferenced, so the package needs both parts
        // present.
        packageStatistic.pendingTime = pair.second.getPatch().getId();
        packageStatistic.updateTime = pair.second.getFullPackage().getId();
        packageStatistic.appId = pair.second.getChannel();
      }
    };
  }

  /**
   * Returns a listener for the full unzip step, reading the Pair under FullPackageKey. It writes
   * networkError, loadTime and errorMessage.
   */
  public static Metadata newFullUnzipListener() {
    return new Metadata() {
      // A start at 12000 ms stores loadTime 12000; a later failure at 12450 replaces it with
      // 12450.
      @Override
      public <T> void onStart(Invoker<T> invoker,
          Interceptor interceptor) {
        super.onStart(invoker, interceptor);
        Pair<Uri, UpdatePackage> pair = invoker.getOutput(FullPackageKey.class);
        PackageStatistic packageStatistic = SslContextFactory.forId(interceptor.getId()).forChannel(pair.second.getChannel());
        packageStatistic.networkError = true;
        packageStatistic.loadTime = SystemClock.uptimeMillis();
      }

      // errorMessage is also written by the full complete listener, so if both run for the same id
      // and channel, the later failure's message remains.
      @Override
      public <T> void onError(Invoker<T> invoker,
          Interceptor interceptor, Throwable e) {
        super.onError(invoker, interceptor, e);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullPackageKey.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        packageStatistic.networkError = false;
        packageStatistic.loadTime = SystemClock.uptimeMillis();
        packageStatistic.errorMessage = e.getMessage();
      }
    };
  }

  /**
   * Returns a listener for the patch unzip step, reading the Pair under FullUpdateRetry. It writes
   * fullPackage, costTime and type, the same fields newPatchCompleteListener writes, so the later
   * of the two steps determines the stored values.
   */
  public static Metadata newPatchUnzipListener() {
    return new Metadata() {
      // The start flag and timestamp here are replaced by a later failure on the same record.
      @Override
      public <T> void onStart(Invoker<T> invoker,
          Interceptor interceptor) {
        super.onStart(invoker, interceptor);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullUpdateRetry.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        packageStatistic.fullPackage = true;
        packageStatistic.costTime = SystemClock.uptimeMillis();
      }

      // Clears the flag set in onStart, stamps the failure time and keeps the message in type.
      @Override
      public <T> void onError(Invoker<T> invoker,
          Interceptor interceptor, Throwable e) {
        super.onError(invoker, interceptor, e);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullUpdateRetry.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        packageStatistic.fullPackage = false;
        packageStatistic.costTime = SystemClock.uptimeMillis();
        packageStatistic.type = e.getMessage();
      }
    };
  }

  /**
   * Returns a listener for the full apply step. It writes completed, totalBytes and groupId, the
   * same fields as the check listener, but stamps at onStart instead of onOutput.
   */
  public static Metadata newFullApplyListener() {
    return new Metadata() {
      @Override
      public <T> void onStart(Invoker<T> invoker,
          Interceptor interceptor) {
        super.onStart(invoker, interceptor);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullPackageKey.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        // Because the stamp is taken at start, a successful apply leaves completed true with the
        // entry time.
        packageStatistic.completed = true;
        packageStatistic.totalBytes =
            SystemClock.uptimeMillis();
      }

      // Failure clears completed, stores the message in groupId and replaces the start stamp.
      @Override
      public <T> void onError(Invoker<T> invoker,
          Interceptor interceptor, Throwable e) {
        super.onError(invoker, interceptor, e);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullPackageKey.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        packageStatistic.completed = false;
        packageStatistic.groupId = e.getMessage();
        packageStatistic.totalBytes =
            SystemClock.uptimeMillis();
      }
    };
  }

  /**
   * Returns a listener for the patch apply step, reading the Pair under FullUpdateRetry. It writes
   * wifiOnly, sequence and source.
   */
  public static Metadata newPatchApplyListener() {
    return new Metadata() {
      @Override
      public <T> void onStart(Invoker<T> invoker,
          Interceptor interceptor) {
        super.onStart(invoker, interceptor);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullUpdateRetry.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        // Sets wifiOnly and stamps the entry uptime into sequence.
        packageStatistic.wifiOnly = true;
        packageStatistic.sequence =
            SystemClock.uptimeMillis();
      }

      // Failure clears wifiOnly, replaces the sequence stamp and keeps the message in source.
      @Override
      public <T> void onError(Invoker<T> invoker,
          Interceptor interceptor, Throwable e) {
        super.onError(invoker, interceptor, e);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullUpdateRetry.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        packageStatistic.wifiOnly = false;
        packageStatistic.sequence = SystemClock.uptimeMillis();
        packageStatistic.source =
            e.getMessage();
      }
    };
  }

  /**
   * Returns a listener for the full complete step, reading the Pair under FullPackageKey. It
   * shares networkError and errorMessage with the full unzip listener but stamps completeTime
   * rather than loadTime.
   */
  public static Metadata newFullCompleteListener() {
    return new Metadata() {
      @Override
      public <T> void onStart(Invoker<T> invoker,
          Interceptor interceptor) {
        super.onStart(invoker, interceptor);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullPackageKey.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        // The networkError flag set here overwrites the value the unzip listener left on the same
        // record.
        packageStatistic.networkError = true;
        packageStatistic.completeTime =
            SystemClock.uptimeMillis();
      }

      // Failure clears networkError, replaces completeTime and stores the message.
      @Override
      public <T> void onError(Invoker<T> invoker,
          Interceptor interceptor, Throwable e) {
        super.onError(invoker, interceptor, e);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullPackageKey.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        packageStatistic.networkError = false;
        packageStatistic.completeTime = SystemClock.uptimeMillis();
        packageStatistic.errorMessage =
            e.getMessage();
      }
    };
  }

  /**
   * Returns a listener for the patch complete step. It stamps on onOutput rather than onStart, so
   * the time recorded on success is when output appeared.
   */
  public static Metadata newPatchCompleteListener() {
    return new Metadata() {
      // Success sets fullPackage and costTime on the record keyed by interceptor id and channel.
      @Override
      public <T> void onOutput(Invoker<T> invoker,
          Interceptor interceptor) {
        super.onOutput(invoker, interceptor);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullUpdateRetry.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        packageStatistic.fullPackage = true;
        packageStatistic.costTime = SystemClock.uptimeMillis();
      }

      // onError and onCause below write identical values, so either failure path leaves the same
      // record state.
      @Override
      public <T> void onError(Invoker<T> invoker,
          Interceptor interceptor, Throwable e) {
        super.onError(invoker, interceptor, e);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullUpdateRetry.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        packageStatistic.fullPackage = false;
        packageStatistic.costTime = SystemClock.uptimeMillis();
        packageStatistic.type = e.getMessage();
      }

      // If both failure callbacks fire, the later one's timestamp and message are kept.
      @Override
      public <T> void onCause(Invoker<T> invoker,
          Interceptor interceptor, Throwable e) {
        super.onCause(invoker, interceptor, e);
        Pair<Uri, UpdatePackage> pair =
            invoker.getOutput(FullUpdateRetry.class);
        PackageStatistic packageStatistic =
            SslContextFactory.forId(interceptor.getId())
                .forChannel(pair.second.getChannel());
        packageStatistic.fullPackage = false;
        packageStatistic.costTime = SystemClock.uptimeMillis();
        packageStatistic.type =
            e.getMessage();
      }
    };
  }
}
