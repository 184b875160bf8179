/*
 * Click listener that forwards each click to MBMediaView.iIl1il丨, the same call the debounced
 * handler makes on its fullScreenShowUI path; the clicked view is ignored.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

public final class MBMediaView$5
  implements View.OnClickListener
{
  public final MBMediaView mediaView;
  
  public MBMediaView$5(MBMediaView paramMBMediaView)
  {
    mediaView = paramMBMediaView;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    MBMediaView.iIl1il丨(mediaView);
  }
}
