/*
 * Turns a JSON push payload into a system notification. processCustomMessage parses the payload
 * into a PushMessageResponse, and resultControl asks IntentRouter for a target Intent, stopping if
 * there is none. sendToNotification then fills in defaults, picks a timestamp and a random id,
 * registers the notification channel and dispatches on the push format. The image formats load the
 * picture asynchronously and post from the loader callback, or fall back to the plain notification
 * if the load fails, so those notifications can appear after the call has returned. Every builder
 * uses the one channel id that sendToNotification registers on Android O and later.
 */
package com.sky.sea.push;

import app.util.IntentRouter;
import app.util.ImageLoader;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.util.LogUtils;
import com.sky.sea.cashzineForVietnam.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ProcessCustomMessage {
    public String TAG = ProcessCustomMessage.class.getSimpleName();
    /**
     * The same id is given to every builder and to the channel created in sendToNotification;
     * changing one without the other posts to an unregistered channel on Android O and later.
     */
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";
    /**
     * Expanded layout for format 4 (big image). Each call inflates a fresh RemoteViews, so no two
     * notifications share a filled view.
     */
    private RemoteViews getBigContentView(final Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.notify_big_article_layout);
    }

    /**
     * Format 4. The new ImageView is only a target for the loader; the notification is built from
     * the bitmap passed to the callback, not from the view. The image goes only into the expanded
     * view, while the collapsed view carries just the title and the message.
     */
    private void getBigImageNotification(final NotificationManager nManager, final Context context, final String title, final String message, final long messagetime,PendingIntent pIntent,int nid,String PushImage) {
        ImageLoader.displayImageWithCallback(context, PushImage, new ImageView(context), new BitmapLoadCallBack<View>() {
            @Override
            public void onLoadCompleted(View view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                RemoteViews bigContent = getBigContentView(context);
                bigContent.setImageViewBitmap(R.id.iv_notify_small, bitmap);
                bigContent.setTextViewText(R.id.tv_notify_title_small, title);
                bigContent.setTextViewText(R.id.tv_notify_content_small, message);
                RemoteViews smallView=getSmallContentView(context);
                smallView.setTextViewText(R.id.tv_notify_title_small, title);
                smallView.setTextViewText(R.id.tv_notify_content_small, message);

                Notification notification= new NotificationCompat.Builder(context,PUSH_CHANNEL_ID).setChannelId(PUSH_CHANNEL_ID)
                        .setSmallIcon(R.drawable.icon)
                        .setWhen(messagetime)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setTicker(message)
                        .setContentText(message)
                        .setContentIntent(pIntent)
                        .setCustomContentView(smallView)
                        .setCustomBigContentView(bigContent)
                        .build();
                nManager.notify(nid, notification);
            }

            @Override
            public void onLoadFailed(View view, String s, Drawable drawable) {
                // On a failed load the same id, timestamp and intent are reused for a plain
                // notification, so the push is still shown exactly once.
                getDefaultNotification(nManager, context,  title, message, messagetime, pIntent,nid);
            }

        });
    }
    /**
     * Standard system template with no custom views; used for format 1, for unknown formats, for
     * pushes with no image and as the fallback for every failed image load.
     */
    private void getDefaultNotification(NotificationManager nManager, Context context, String title, String message, long messagetime,PendingIntent pIntent,int nid) {
        Notification notification = new NotificationCompat.Builder(context, PUSH_CHANNEL_ID).setChannelId(PUSH_CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setWhen(messagetime)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setTicker(message)
                .setContentText(message)
                .setContentIntent(pIntent)
                .build();
        nManager.notify(nid, notification);
    }

    /**
     * Expanded layout for format 2 (left image). It uses the same view ids as the other two image
     * layouts, so the same setters fill any of them.
     */
    private RemoteViews getLeftImageContentView(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.notify_left_image_layout);
    }
    /**
     * Format 2. The flow is identical to the big-image variant; only the expanded layout differs.
     */
    @SuppressWarnings("deprecation")
    private void getLeftImageNotification(final NotificationManager nManager, final Context context, final String title, final String message, final long messagetime,PendingIntent pIntent,int nid,String PushImage) {
        ImageLoader.displayImageWithCallback(context, PushImage, new ImageView(context), new BitmapLoadCallBack<View>() {
            @Override
            public void onLoadCompleted(View view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                RemoteViews bigContent = getLeftImageContentView(context);
                bigContent.setImageViewBitmap(R.id.iv_notify_small, bitmap);
                bigContent.setTextViewText(R.id.tv_notify_title_small, title);
                bigContent.setTextViewText(R.id.tv_notify_content_small, message);
                RemoteViews smallView=getSmallContentView(context);
                smallView.setTextViewText(R.id.tv_notify_title_small, title);
                smallView.setTextViewText(R.id.tv_notify_content_small, message);

                Notification notification =new NotificationCompat.Builder(context,PUSH_CHANNEL_ID).setChannelId(PUSH_CHANNEL_ID)
                        .setSmallIcon(R.drawable.icon)
                        .setWhen(messagetime)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setTicker(message)
                        .setContentText(message)
                        .setContentIntent(pIntent)
                        .setCustomBigContentView(bigContent)
                        .setCustomContentView(smallView)
                        .build();
                nManager.notify(nid, notification);
            }
            @Override
            public void onLoadFailed(View view, String s, Drawable drawable) {
                getDefaultNotification(nManager, context, title, message, messagetime, pIntent,nid);
            }
        });
    }
    /**
     * Expanded layout for format 3 (right image), with the same shared view ids.
     */
    private RemoteViews getRightImageContentView(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.notify_right_image_layout);
    }
    /**
     * Format 3. The flow is identical to the other image variants, with the right-image layout as
     * the expanded view.
     */
    @SuppressWarnings("deprecation")
    private void getRightImageNotification(final NotificationManager nManager, final Context context, final String title, final String message, final long messagetime,PendingIntent pIntent,   int nid,String PushImage) {
        ImageLoader.displayImageWithCallback(context, PushImage, new ImageView(context), new BitmapLoadCallBack<View>() {
            @Override
            public void onLoadCompleted(View view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                RemoteViews bigContent = getRightImageContentView(context);
                bigContent.setImageViewBitmap(R.id.iv_notify_small, bitmap);
                bigContent.setTextViewText(R.id.tv_notify_title_small, title);
                bigContent.setTextViewText(R.id.tv_notify_content_small, message);
                RemoteViews smallView=getSmallContentView(context);
                smallView.setTextViewText(R.id.tv_notify_title_small, title);
                smallView.setTextViewText(R.id.tv_notify_content_small, message);
                Notification notification=new NotificationCompat.Builder(context,PUSH_CHANNEL_ID).setChannelId(PUSH_CHANNEL_ID)
                        .setSmallIcon(R.drawable.icon)
                        .setWhen(messagetime)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setTicker(message)
                        .setContentText(message)
                        .setContentIntent(pIntent)
                        .setCustomContentView(smallView)
                        .setCustomBigContentView(bigContent)
                        .build();
                nManager.notify(nid, notification);
            }
            @Override
            public void onLoadFailed(View view, String s, Drawable drawable) {
                getDefaultNotification(nManager, context, title, message, messagetime, pIntent, nid);
            }

        });
    }

    /**
     * Collapsed layout shared by all three image formats; only its two text views are set, and it
     * shows no image.
     */
    private RemoteViews getSmallContentView(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.notify_small_layout);
    }
    /**
     * Channel creation, intent building and the format switch all run inside one catch-all, so any
     * exception only prints a stack trace and nothing is posted.
     */
    private void sendToNotification(Context context,String title, String message, Intent intent, PushMessageResponse bean) {
        try {
            Log.d(TAG, "showMature Notification");
            long notifyWhen ;
            // CreateTime must match yyyy-MM-dd HH:mm:ss and is read in the device's default time
            // zone. A null, empty or unparseable value falls back to the current time, and any
            // trailing text after a matching prefix is ignored.
            if(bean.getCreateTime()!=null&&!bean.getCreateTime().isEmpty()){
                try{
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = dateFormat.parse(bean.getCreateTime());
                    if(date==null){
                        date=new Date();
                    }
                    notifyWhen=date.getTime();
                }catch(ParseException pex){
                    notifyWhen=System.currentTimeMillis();
                }
            }else{
                notifyWhen=System.currentTimeMillis();
            }
            Log.e(TAG, "showMature Notification");

            // An empty title falls back to the app name string. processCustomMessage passes the
            // push id in this slot, so that id is what normally appears as the title.
            if (TextUtils.isEmpty(title)) {
                title = context.getResources().getString(com.jph.takephoto.R.string.app_name);
            }
            // A null or empty body is replaced by a fixed text, so the notification never shows a
            // blank content line.
            if (TextUtils.isEmpty(message)) {
                message = "You have a new message";
            }
            // One random int serves as both the PendingIntent request code and the notification
            // id. Separate pushes therefore stack instead of replacing each other, and
            // FLAG_CANCEL_CURRENT rebuilds any earlier intent that shares the code.
            Random mRandom=new Random();
            int notifyId=mRandom.nextInt();
            PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);
            NotificationManager nManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O and must be registered before notify. Registering
            // the same id again on each push leaves a single channel in place.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                nManager.createNotificationChannel(channel);
            }

            // With no image URL the format is forced to standard on the bean itself. If the image
            // is present but pushFormat is null, the string switch throws NullPointerException,
            // which the outer catch swallows, so no notification appears.
            if(bean.getPushImage()==null||TextUtils.isEmpty(bean.getPushImage()))
                bean.setPushFormat("1");
            // Formats are compared as the strings "1" to "4", and anything else gets the plain
            // notification. Formats 2 to 4 return before posting, because posting happens in the
            // image callback.
            switch (bean.getPushFormat()) {//1标准/2左图/3右图/4大图
                case "1":
                    getDefaultNotification(nManager, context,title, message, notifyWhen, contentIntent,notifyId);
                    break;
                case "2":
                    getLeftImageNotification(nManager, context, title, message, notifyWhen,contentIntent,notifyId,bean.getPushImage());
                    break;
                case "3":
                    getRightImageNotification(nManager, context, title, message, notifyWhen, contentIntent,notifyId,bean.getPushImage());
                    break;
                case "4":
                    getBigImageNotification(nManager, context, title, message, notifyWhen,contentIntent,notifyId,bean.getPushImage());
                    break;
                default:
                    getDefaultNotification(nManager, context, title,message, notifyWhen,contentIntent,notifyId);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A null parse result, a non-numeric Type or any later failure lands in the catch, which logs
     * the exception message and drops the push. The pushID argument is forwarded in
     * resultControl's title position.
     */
    public void processCustomMessage(Context context, String pushID,   String message) {
        try {
            LogUtils.e(message);
            PushMessageResponse Messagebean = PushMessageResponse.getclazz(message);
            resultControl(Integer.parseInt(Messagebean.getType()), context,pushID, Messagebean.getContent(), Messagebean);
        } catch (Exception e) {
            LogUtils.e(""+e.getMessage());
        }
    }

    /**
     * type is turned back into a string for the router. A null Intent means the type, url and
     * extra combination has no target, so no notification is shown.
     */
    public void resultControl(final int type, Context context,String title,   String content, PushMessageResponse bean) {
        Intent intent = IntentRouter.buildJumpIntent(context,"" + type, bean.getUrl(), bean.getExtra());
        if (intent != null) {
            sendToNotification(context, title, content, intent, bean);
        }
    }


}
