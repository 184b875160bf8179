// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only what this app calls.
package com.lidroid.xutils.bitmap;

/** The display options a bitmap load ran with; the app's callbacks only receive it. */
public class BitmapDisplayConfig {
}
