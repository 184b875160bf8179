/*
 * Debounced click handler that picks one of three actions from the view's state: calling ill1LI1l,
 * calling iIl1il丨, or calling 丨iI丨丨LLl with a stored context or the clicked view's context. Before
 * choosing, it calls iI when iIilII1 is false and sets two flags on the I丨 object to true. Any
 * throwable is logged with its stack instead of being thrown.
 */
package com.mbridge.msdk.nativex.view;

import app.ads.click.DebouncedClickListener;
import app.util.prefs.Logger2;

import android.view.View;

public final class MBMediaView$IL1Iii
  extends DebouncedClickListener
{
  public final MBMediaView mediaView;
  
  public MBMediaView$IL1Iii(MBMediaView paramMBMediaView)
  {
    mediaView = paramMBMediaView;
  }
  
  @Override
  public final void onSafeClick(View paramView)
  {
    try
    {
      if (!MBMediaView.iIilII1(mediaView)) {
        MBMediaView.iI(mediaView);
      }
      MBMediaView.I丨(mediaView).丨i1丨1i(true);
      MBMediaView.I丨(mediaView).I1(true);
      // The first branch needs 丨i1丨1i true, iIilII1 false, and L1iI1 either null or without a
      // parent.
      if ((MBMediaView.丨i1丨1i(mediaView)) && (!MBMediaView.iIilII1(mediaView)) && ((MBMediaView.L1iI1(mediaView) == null) || (MBMediaView.L1iI1(mediaView).getParent() == null)))
      {
        // When I丨 reports llI true or il丨l丨 false, the click is dropped after the debug log.
        if ((MBMediaView.I丨(mediaView).llI()) || (!MBMediaView.I丨(mediaView).il丨l丨()))
        {
          Logger2.d("MBMediaView", "is loading or no playing return;");
          return;
        }
        MBMediaView.ill1LI1l(mediaView);
      }
      else
      {
        // When iIilII1 holds, it takes precedence over the context fallback below.
        if (MBMediaView.iIilII1(mediaView))
        {
          Logger2.d("MBMediaView", "fullScreenShowUI");
          MBMediaView.iIl1il丨(mediaView);
          return;
        }
        // The stored LI11 value is preferred; only when it is null is the clicked view's context
        // used.
        if (MBMediaView.LI11(mediaView) != null) {
          MBMediaView.丨iI丨丨LLl(mediaView, MBMediaView.LI11(mediaView));
        } else {
          MBMediaView.丨iI丨丨LLl(mediaView, paramView.getContext());
        }
      }
    }
    catch (Throwable localThrowable)
    {
      Logger2.e("MBMediaView", localThrowable.getMessage(), localThrowable);
    }
  }
}
