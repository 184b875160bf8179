/*
 * WebChromeClient for a host activity's WebView that forwards page titles to a listener and
 * answers page file inputs with an image picked from content providers or taken with the camera.
 * onShowFileChooser keeps the WebView callback, prepares a temp camera file, launches a chooser
 * with request code 1 and may ask for the camera permission. The host activity must pass its
 * onActivityResult calls to this object, which resolves the stored callback for request code 1
 * (Uri array) or request code 2 (single Uri) and then clears it.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util.prefs.files.FileUtils;
import app.util.prefs.Logger2;

public class SignInResultRunnable extends WebChromeClient{
    public final Activity activity;
    public WebChromeListener listener;
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Holds the absolute path set by createTempImageFile, then the "file:"-prefixed form set in
     * onShowFileChooser; it is the fallback result when the camera returns no data string.
     */
    public String cameraImagePath;
    public interface WebChromeListener {
        void onTitleChanged(WebView view, String title);

        void onChooserStart();
    }
    @SuppressLint("SdCardPath")
    public final File createTempImageFile() {
        // Uses one fixed name, so every capture reuses and overwrites the same tmp.png in the
        // app's external files directory.
        File imageFile = new File(activity.getExternalFilesDir(null).toString() + "/", "tmp.png");
        cameraImagePath = imageFile.getAbsolutePath();
        if(!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imageFile;
    }
    public SignInResultRunnable(Activity activity, WebChromeListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.debug("onActivityResult");
        if (requestCode == 2) {
            if (uploadMessage == null)
                return;
            // A cancelled pick or a missing intent gives null, which is still delivered so the
            // pending callback is answered.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (result != null) {
                String fileSelect = FileUtils.getPathFromUri(activity, result);
                if(!TextUtils.isEmpty(fileSelect)){
                    result = Uri.parse("file:///" + fileSelect);
                }
            }
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else if (requestCode == 1) {
            if (filePathCallback == null)
                return;
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                String dataString = data == null ? null : data.getDataString();
                // A returned data string, such as a gallery pick, wins; if there is none, the
                // camera file path is delivered instead.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                } else if (cameraImagePath != null) {
                    results = new Uri[]{Uri.parse(cameraImagePath)};
                }
            }
            // Null on cancel tells the WebView nothing was chosen; the field is cleared so a later
            // result with code 1 is ignored.
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The listener is called without a null check here, so it must be set before pages load.
        listener.onTitleChanged(view, title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Answers any still-pending callback with null before replacing it, so the earlier file
        // input is not left waiting.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                photoFile = createTempImageFile();
                takePictureIntent.putExtra("PhotoPath", cameraImagePath);
            } catch (Exception ex) {
                Logger2.errorWithThrowable("Unable to create Image File", ex);
            }

            // If the temp file could not be made, the camera option is dropped and only the
            // content picker is offered.
            if (photoFile != null) {
                cameraImagePath = "file:" + photoFile.getAbsolutePath();
                // The authority is the package name plus ".fileprovider", which must match the
                // provider declared by the app for the camera app to write the file.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile));
                System.out.println(cameraImagePath);
            } else {
                takePictureIntent = null;
            }
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if(takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
            System.out.println(takePictureIntent);
        } else {
            intentArray = new Intent[]{};
        }

        // The gallery intent is the chooser's main target, with the camera intent, if any, listed
        // beside it.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        if(listener != null) {
            listener.onChooserStart();
        }
        activity.startActivityForResult(chooserIntent, 1);
        // Runtime permissions exist from API 23; the camera permission is requested with code 3
        // after the chooser starts, and that result is not handled in this class.
        if (Build.VERSION.SDK_INT >= 23) {
            int CAMERA1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            List<String> listPermissions = new ArrayList<>();
            if (CAMERA1 != PackageManager.PERMISSION_GRANTED) {
                listPermissions.add(Manifest.permission.CAMERA);
            }

            if (!listPermissions.isEmpty()) {
                String[] strings = new String[listPermissions.size()];
                listPermissions.toArray(strings);
                ActivityCompat.requestPermissions(activity, strings, 3);
            }
        }
        // Returning true tells the WebView this client will call filePathCallback itself.
        return true;
    }
}
