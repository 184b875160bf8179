/*
 * Relays redirection callbacks for an ad item to the MBMediaView it was built with. On start,
 * finish and failure it calls three static MBMediaView helpers in a fixed order and passes the
 * item and string only to the last one. Any exception is logged under the MBMediaView tag and
 * never reaches the caller.
 */
package com.mbridge.msdk.nativex.view;

import app.util.prefs.Logger2;
import com.ads.sdk.base.model.AdItem;
import ad.reward.bridge.RedirectionListener;

public final class MBMediaView$2
  implements RedirectionListener
{
  public final MBMediaView mediaView;
  
  public MBMediaView$2(MBMediaView paramMBMediaView)
  {
    mediaView = paramMBMediaView;
  }
  
  @Override
  public final void onDismissLoading(AdItem paramAdItem) {}
  
  @Override
  public final void onFinishRedirection(AdItem paramAdItem, String paramString)
  {
    try
    {
      // Finish and failure run the same two helpers first and differ only in the third call, the
      // one that receives the item and the string.
      MBMediaView.LII(mediaView);
      MBMediaView.lI1I1(mediaView);
      MBMediaView.ILL丨Ii(mediaView, paramAdItem, paramString);
      return;
    }
    catch (Exception localException)
    {
      // An exception from any helper skips the calls after it; the rest of the redirection flow
      // does not see it.
      Logger2.e("MBMediaView", localException.getMessage());
    }
  }
  
  @Override
  public final boolean onInterceptDefaultLoadingDialog()
  {
    // Returning true reports that the default loading dialog is intercepted, and the show and
    // dismiss loading callbacks do nothing.
    return true;
  }
  
  @Override
  public final void onRedirectionFailed(AdItem paramAdItem, String paramString)
  {
    try
    {
      MBMediaView.LII(mediaView);
      MBMediaView.lI1I1(mediaView);
      MBMediaView.l丨liiI1(mediaView, paramAdItem, paramString);
      return;
    }
    catch (Exception localException)
    {
      Logger2.e("MBMediaView", localException.getMessage());
    }
  }
  
  @Override
  public final void onShowLoading(AdItem paramAdItem) {}
  
  @Override
  public final void onStartRedirection(AdItem paramAdItem, String paramString)
  {
    try
    {
      MBMediaView.i丨ILiiLl(mediaView);
      MBMediaView.l丨(mediaView);
      MBMediaView.I丨Ii(mediaView, paramAdItem, paramString);
      return;
    }
    catch (Exception localException)
    {
      Logger2.e("MBMediaView", localException.getMessage());
    }
  }
}
