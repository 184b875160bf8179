/*
 * Debounced click handler that always passes the clicked view's context to MBMediaView.丨iI丨丨LLl,
 * unlike the other debounced handler, which prefers a stored LI11 value; exceptions are logged.
 */
package com.mbridge.msdk.nativex.view;

import app.ads.click.DebouncedClickListener;
import app.util.prefs.Logger2;

import android.view.View;

public final class MBMediaView$ILL
  extends DebouncedClickListener
{
  public final MBMediaView mediaView;
  
  public MBMediaView$ILL(MBMediaView paramMBMediaView)
  {
    mediaView = paramMBMediaView;
  }
  
  @Override
  public final void onSafeClick(View paramView)
  {
    try
    {
      MBMediaView.丨iI丨丨LLl(mediaView, paramView.getContext());
      return;
    }
    catch (Exception localException)
    {
      Logger2.e("MBMediaView", localException.getMessage());
    }
  }
}
