/*
 * Click listener that calls MBMediaView.I11II丨i, the same call the back-key listener makes, so
 * this click and a back press act alike.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

public final class MBMediaView$9
  implements View.OnClickListener
{
  public final MBMediaView mediaView;
  
  public MBMediaView$9(MBMediaView paramMBMediaView)
  {
    mediaView = paramMBMediaView;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    MBMediaView.I11II丨i(mediaView);
  }
}
