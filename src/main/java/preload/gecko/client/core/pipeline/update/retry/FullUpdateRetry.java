/*
 * Hands out the full package's mirror URLs one at a time for download retries: each execute call
 * pairs the next URL with the package, and shouldRetry allows another attempt only while untried
 * URLs remain and the error is a retryable download or network failure.
 */
package preload.gecko.client.core.pipeline.update.retry;

import app.binding.interceptor.RetryInterceptor;
import preload.gecko.client.core.pipeline.update.UpdateErrors;
import preload.gecko.client.core.pipeline.update.log.GeckoLog;

import android.net.Uri;
import android.util.Pair;

import com.bytedance.sdk.openadsdk.preload.geckox.model.UpdatePackage;

import java.util.List;

public class FullUpdateRetry extends RetryInterceptor<UpdatePackage, Pair<Uri, UpdatePackage>>
{
  /**
   * Index of the next URL to try, shared by execute and shouldRetry.
   */
  public int urlIndex = 0;

  @Override
  public boolean shouldRetry(Throwable error)
  {
    GeckoLog.warn("gecko-debug-tag", "full update failed and retry", error);
    List<String> urlList = getInput().getFullPackage().getUrlList();
    int i = urlIndex;
    // no retry once every mirror URL has been tried
    if (i >= urlList.size())
      return false;
    return ((error instanceof UpdateErrors.RetryableDownloadException)) || ((error instanceof UpdateErrors.RetryableNetworkException));
  }

  @Override
  public Pair<Uri, UpdatePackage> execute()
  {
    return nextUrlPair();
  }

  public Pair<Uri, UpdatePackage> nextUrlPair()
  {
    UpdatePackage updatePackage = getInput();
    // With three URLs, successive calls use indexes 0, 1 and 2, leaving urlIndex at 3, so
    // shouldRetry then returns false.
    return new Pair<>(Uri.parse(updatePackage.getFullPackage().getUrlList().get(this.urlIndex++)), updatePackage);
  }
}
