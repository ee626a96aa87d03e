package cn.galvizo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import java.io.File;

/**
 * Singleton that holds the pending WebView file chooser callback. Each callback gets one result
 * and is then cleared.
 */
public class FileChooserHelper {
    public String cameraPhotoPath;
    private static FileChooserHelper instance;
    public ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageArray;

    /**
     * Lazy creation with no lock, so call this from one thread.
     */
    public static final FileChooserHelper getInstance() {
        if (instance == null) {
            instance = new FileChooserHelper();
        }
        return instance;
    }

    public Intent createVideoIntent() {
        Intent videoIntent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
        return videoIntent;
    }

    public Intent createImageIntent(Activity activity) {

        if (activity == null)
            return null;

        // Determine Uri of camera image to  save.
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File photoFolder = new File(dir.getAbsolutePath() + File.separator + "browser-photo");
        photoFolder.mkdirs();

        // The path is kept so that onFileChosen can find the photo when the camera returns no
        // intent.
        cameraPhotoPath = photoFolder.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";

        final File file = new File(cameraPhotoPath);
        final Uri outputFileUri = Uri.fromFile(file);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

        return captureIntent;
    }

    public Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        return chooser;
    }

    public Intent createSoundIntent() {
        return new Intent(android.provider.MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    public void onFileChosen(Activity activity, Intent intent) {

        if (uploadMessage == null || activity == null)
            return;

        Uri result = intent == null ? null : intent.getData();

        // A camera capture with EXTRA_OUTPUT comes back without an intent, so the photo is taken
        // from cameraPhotoPath if the file was written.
        if (result == null && intent == null) {
            final File file = new File(cameraPhotoPath);
            if (file.exists()) {
                Uri resultUri = Uri.fromFile(file);

                // Broadcast to the media scanner that we have a new photo
                // so it will be added into the gallery for the user.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));
                result = resultUri;
            }
        }

        // Receives null when nothing was chosen and no photo exists.
        uploadMessage.onReceiveValue(result);
        // Cleared so that a later result cannot reach a callback that has already been answered.
        uploadMessage = null;
    }

    public void onFileChosenArray(Activity activity, Intent intent) {

        if (uploadMessageArray == null || activity == null)
            return;

        // At most one Uri is ever returned.
        Uri[] results = new Uri[1];
        Uri result = intent == null ? null : intent.getData();
        if (result == null && intent == null) {
            final File file = new File(cameraPhotoPath);
            if (file.exists()) {
                Uri resultUri = Uri.fromFile(file);

                // Broadcast to the media scanner that we have a new photo
                // so it will be added into the gallery for the user.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));
                result = resultUri;
            }
        }

        // Nothing picked gives null, not an empty array.
        if (result != null) {
            results[0] = result;
            uploadMessageArray.onReceiveValue(results);
        } else {
            uploadMessageArray.onReceiveValue(null);
        }

        uploadMessageArray = null;
    }

    public void openFileChooser(Activity activity, ValueCallback<Uri[]> filePathCallback) {
        if (filePathCallback == null)
            return;
        // Stored for onFileChosenArray. A null callback leaves any earlier one in place.
        uploadMessageArray = filePathCallback;
        launchChooser(activity, 44545, filePathCallback);
    }

    private void launchChooser(Activity activity, int requestCode, ValueCallback valueCallback) {
        // The picker offers any openable file, with the camera as an extra choice; the result comes
        // back to the activity's onActivityResult under requestCode.
        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType("*/*");
        Intent chooser = createChooserIntent(createImageIntent(activity));
        chooser.putExtra(Intent.EXTRA_INTENT, contentIntent);
        try {
            activity.startActivityForResult(chooser, requestCode);
        } catch (Exception e) {
            // No picker could start: the page is answered with nothing chosen.
            uploadMessage = null;
            uploadMessageArray = null;
            valueCallback.onReceiveValue(null);
        }
    }

    /**
     * Picks one file for a WebView page. The result reaches uploadMessage from the activity's
     * onActivityResult (request 44544).
     */
    public void chooseFile(Context context, ValueCallback<Uri> uploadMsg) {
        if (uploadMsg == null)
            return;
        if (!(context instanceof Activity)) {
            uploadMsg.onReceiveValue(null);
            return;
        }
        uploadMessage = uploadMsg;
        launchChooser((Activity) context, 44544, uploadMsg);
    }

    /**
     * Picks files for a WebView page (Android 5+). The result reaches onFileChosenArray from the
     * activity's onActivityResult (request 44545).
     */
    public void chooseFiles(Context context, ValueCallback<Uri[]> filePathCallback) {
        if (filePathCallback == null)
            return;
        if (!(context instanceof Activity)) {
            filePathCallback.onReceiveValue(null);
            return;
        }
        openFileChooser((Activity) context, filePathCallback);
    }
}
