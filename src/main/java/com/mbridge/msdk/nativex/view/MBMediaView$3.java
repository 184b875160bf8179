/*
 * Key listener that, on key code 4 (KeyEvent.KEYCODE_BACK), calls MBMediaView.I11II丨i and consumes
 * the event; other keys, and any throwable, return false so the event keeps propagating.
 */
package com.mbridge.msdk.nativex.view;

import app.util.prefs.Logger2;

import android.view.KeyEvent;
import android.view.View;

public final class MBMediaView$3
  implements View.OnKeyListener
{
  public final MBMediaView mediaView;
  
  public MBMediaView$3(MBMediaView paramMBMediaView)
  {
    mediaView = paramMBMediaView;
  }
  
  @Override
  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    try
    {
      if (paramKeyEvent.getKeyCode() == 4)
      {
        MBMediaView.I11II丨i(mediaView);
        return true;
      }
    }
    catch (Throwable localThrowable)
    {
      Logger2.e("MBMediaView", localThrowable.getMessage());
    }
    return false;
  }
}
