/*
 * Runnable that calls MBMediaView.丨丨丨丨 with true, then calls MBMediaView.LL丨 only when iIilII1
 * holds for the same view, checked after the first call.
 */
package com.mbridge.msdk.nativex.view;

public final class MBMediaView$4
  implements Runnable
{
  public final MBMediaView mediaView;
  
  public MBMediaView$4(MBMediaView paramMBMediaView)
  {
    mediaView = paramMBMediaView;
  }
  
  @Override
  public final void run()
  {
    MBMediaView.丨丨丨丨(mediaView, true);
    if (MBMediaView.iIilII1(mediaView)) {
      MBMediaView.LL丨(mediaView);
    }
  }
}
