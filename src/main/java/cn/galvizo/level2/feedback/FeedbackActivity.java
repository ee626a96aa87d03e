/*
 * The feedback screen: the user picks a feedback type, types a title and content, and attaches
 * photos from the camera or the gallery. A photo goes from the source dialog to a permission
 * request, then to the camera or gallery intent, then to onActivityResult, then to addPhoto.
 * addPhoto compresses, reads and decodes the image on a single worker thread, then posts to the
 * main thread to store it in one of five slots and show a thumbnail. When the user submits with no
 * photos, the text is sent at once. Otherwise each slot is uploaded through the view model, and
 * the upload listener set in onCreate submits the returned URLs with the text. onDestroy stops the
 * worker and drops pending main-thread posts.
 */
package cn.galvizo.level2.feedback;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.databinding.FeedbackBinding;
import cn.galvizo.level2.feedback.dialog.FeedbackAlbumDialog;
import cn.galvizo.level2.feedback.dialog.FeedbackPopupDialog;
import cn.galvizo.level2.feedback.listener.OptionSelectListener;
import cn.galvizo.level2.feedback.listener.PopupResultListener;
import cn.galvizo.level2.feedback.listener.SubmitResultListener;
import cn.galvizo.level2.feedback.listener.UploadResultListener;
import cn.galvizo.level2.feedback.vm.FeedbackViewModel;
import cn.galvizo.level2.pojo.Configs;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.GrowableByteBuffer;
import cn.galvizo.level2.util.PermissionRequester;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.msg.photo.ImagePathResolver;
import cn.galvizo.msg.photo.PhotoUtil;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 意见反馈
 * 
 */
@RouterMap("emstockl2://feedback")
@UB(alise = "SuggestActivity")
public class FeedbackActivity extends BaseActivity {

    private FeedbackViewModel viewModel;
    private FeedbackBinding binding;
    /**
     * Source chosen in the album dialog: 1 means camera, 2 means gallery. It decides which
     * permission is requested and which intent openPickSource starts.
     */
    private int pickSource;
    /**
     * Kept so onRequestPermissionsResult can forward permission results to it; stays null until
     * the first request.
     */
    private PermissionRequester permissionRequester;
    /**
     * A single thread, so photos are compressed and decoded one at a time, in the order they
     * arrive.
     */
    Executor worker = Executors.newSingleThreadExecutor();
    /**
     * Created while the activity is constructed on the main thread, so its posts run there and can
     * touch views.
     */
    Handler handler = new Handler();
    /**
     * Written by loadFileBytes and read by addPhoto straight afterwards, both on the worker
     * thread.
     */
    public byte[] pendingImage;
    /**
     * Reset to 0 on every load; it stays 0 when the file is missing, empty or fails to read.
     */
    public long fileSize;

    /**
     * Five slots filled in arrival order on the main thread; hasNoPhotos and the upload step read
     * them.
     */
    public byte[] firstPhoto;
    public byte[] secondPhoto;
    public byte[] thirdPhoto;
    public byte[] fourthPhoto;
    public byte[] fifthPhoto;

    private void addPhoto(String path) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Writes a JPEG copy into the cache and returns its path, which is then read back
                // into bytes.
                String s = PhotoUtil.compressToCache(FeedbackActivity.this, path, Bitmap.CompressFormat.JPEG);
                // Drops the photo when the file is missing or unreadable, and also when the file
                // is empty: loadFileBytes returns true for an empty file but leaves fileSize at 0.
                if (!loadFileBytes(s) || fileSize == 0) {
                    return;
                }
                try {
                    // Any exception here is swallowed and the photo is dropped.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(pendingImage, 0, pendingImage.length);
                    if (bitmap != null) {
                        // The count is raised on the worker thread before the post. count and
                        // photo are captured as finals because the next photo overwrites
                        // pendingImage.
                        viewModel.imageCount++;
                        viewModel.expanded.set(viewModel.imageCount);
                        final int count = viewModel.imageCount;
                        final byte[] photo = pendingImage;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The count picks the slot and the thumbnail view; for example,
                                // the third decoded photo fills thirdPhoto and photoIcon. From the
                                // sixth photo on, no branch matches, so the photo is counted but
                                // neither stored nor shown.
                                if (count==1){
                                    firstPhoto = photo;
                                    binding.clearIcon.setVisibility(View.VISIBLE);
                                    binding.clearIcon.setImageBitmap(bitmap);
                                }else if (count==2){
                                    secondPhoto = photo;
                                    binding.sendIcon.setVisibility(View.VISIBLE);
                                    binding.sendIcon.setImageBitmap(bitmap);
                                }else if (count==3){
                                    thirdPhoto = photo;
                                    binding.photoIcon.setVisibility(View.VISIBLE);
                                    binding.photoIcon.setImageBitmap(bitmap);
                                }else if (count==4){
                                    fourthPhoto = photo;
                                    binding.cameraIcon.setVisibility(View.VISIBLE);
                                    binding.cameraIcon.setImageBitmap(bitmap);
                                }else if (count==5){
                                    fifthPhoto = photo;
                                    binding.addIcon.setVisibility(View.VISIBLE);
                                    binding.addIcon.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Asks for the camera permission when pickSource is 1 and storage read permission otherwise. A
     * grant opens the chosen source; a denial closes the activity.
     */
    private void requestPermission() {
        this.permissionRequester = PermissionRequester.from(this)
                .setGrantCallback(this::openPickSource)
                .setDenyCallback(this::finish)
                .requestPermission(pickSource == 1 ? Manifest.permission.CAMERA : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void showSourceDialog() {
        FeedbackAlbumDialog dialog = new FeedbackAlbumDialog(this, R.style.CStockTheme_ShareMenu);
        dialog.setOnOptionListener(new OptionSelectListener() {
            @Override
            public void onOptionSelected(int option) {
                // Stored before the permission request, because both requestPermission and the
                // later grant callback read it.
                pickSource = option;
                requestPermission();
            }
        });
        dialog.show();
    }

    private void showTypeDialog() {
        // The arrow shows as up while the popup is open; the result callback may switch it back
        // down.
        viewModel.arrowResId.set(viewModel.upArrowResId);
        FeedbackPopupDialog dialog = new FeedbackPopupDialog(this, R.style.CStockTheme_ShareMenu);
        dialog.setListener(new PopupResultListener() {
            @Override
            public void onPopupResult(int maxImages, String typeName, boolean isUpdate) {
               // A zero image limit or an empty type name keeps the previous value; only isUpdate
               // resets the arrow.
               if (maxImages != 0){
                   viewModel.maxImages = maxImages;
               }
               if (!TextUtils.isEmpty(typeName)){
                   viewModel.titleText.set(typeName);
               }
               if (isUpdate){
                   viewModel.arrowResId.set(viewModel.downArrowResId);
               }
            }
        });
        dialog.showPopup();
    }

    private void showSubmitResult(boolean isSuccess, String msg) {
        String content;
        if (isSuccess) {
            content = "提交成功，感谢反馈！";
        } else {
            content = "您的反馈没用提交成功！";
        }
        // A non-empty message from the server replaces the default text. Only a success closes the
        // screen.
        content = TextUtils.isEmpty(msg) ? content : msg;
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
        if (isSuccess) {
            finish();
        }
    }

    private void openPickSource() {
        // Any value other than 1 or 2 does nothing.
        if (pickSource == 1) {
            PhotoUtil.takePhoto(this);
        } else if (pickSource == 2) {
            PhotoUtil.pickImage(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored for both sources.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        // The camera case runs before the null-data check because it reads the photo from a fixed
        // file in the external cache directory, not from data. The file name is appended to the
        // directory as it is, with no separator added here.
        if (requestCode == 1) {
            // 拍照
            UBLogger.logEvent("feedback_capture_complete");
            addPhoto(getExternalCacheDir() + PhotoUtil.photoFileName);
        }

        if (data == null) {
            return;
        }

        if (requestCode == 2) {
            // 从相册中选择
            UBLogger.logEvent("feedback_photoalbum_complete");
            // The gallery returns a content URI, which is resolved to a file path before
            // processing.
            addPhoto(ImagePathResolver.getPath(this, data.getData()));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the view model is attached, and both must exist before the
        // title bar and the listeners that use them are set up.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        viewModel = ViewModelProviders.of(this).get(FeedbackViewModel.class);
        binding.setViewModel(viewModel);
        initTitleBar();
        bindListeners();
        viewModel.setImageListener(new UploadResultListener() {
            @Override
            public void onUploadResult(boolean isSuccess, List<String> urls) {
                // On success, the current title and content are read at this moment and submitted
                // with the uploaded URLs. A failed upload does nothing here.
                if (isSuccess){
                    Toast.makeText(FeedbackActivity.this, "上传图片成功！", Toast.LENGTH_SHORT).show();
                    String title = binding.titleInput.getText().toString().trim();
                    String content = binding.contentInput.getText().toString().trim();
                    viewModel.submitFeedback(urls, title, content, viewModel.maxImages, new SubmitResultListener() {
                        @Override
                        public void onSubmitResult(boolean isSuccess, String msg) {
                            showSubmitResult(isSuccess, msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts any running photo job. Removing the handler's callbacks drops
        // posts that would otherwise touch views after destruction.
        if (worker instanceof ExecutorService) {
            ((ExecutorService) worker).shutdownNow();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the requester can run its grant or deny callback.
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener(this::onTitleBarClick);
        // Opens the configured feedback URL only once the configs and their system section have
        // loaded; otherwise the tap does nothing.
        binding.titleBar.addOptionText("我的反馈", 0, view -> {
            // 我的反馈
            UBLogger.logEvent("myfeedback");
            if (ConfigLoader.configs != null && ConfigLoader.configs.systemConfig != null) {
                AppRouter.openSilently(ConfigLoader.configs.systemConfig.feedbackUrl);
            }
        });
        binding.titleBar.setOptionTextColor(Theme.T5);
    }

    private void bindListeners(){
        // contentText and deleteIcon both open the type popup, inputContainer opens the photo
        // source dialog, and typeText submits.
        binding.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showTypeDialog();
            }
        });
        binding.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDialog();
            }
        });
        binding.inputContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showSourceDialog();
            }
        });
        binding.typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the title and the photos are checked here: with no photos and an empty
                // title, the user gets a toast even if content is filled. With no photos, the text
                // is submitted with null URLs.
                String title = binding.titleInput.getText().toString().trim();
                boolean noImage = hasNoPhotos();
                if (noImage && TextUtils.isEmpty(title)){
                    Toast.makeText(FeedbackActivity.this, "请填写内容或上传图片", Toast.LENGTH_SHORT).show();
                    return;
                }else if(noImage){
                    String content = binding.contentInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(title)){
                        viewModel.submitFeedback(null, title, content, viewModel.maxImages, new SubmitResultListener() {
                            @Override
                            public void onSubmitResult(boolean isSuccess, String msg) {
                                showSubmitResult(isSuccess, msg);
                            }
                        });
                    }
                }else {
                    // Every one of the five slots is passed, including empty ones. The submit then
                    // happens in the upload listener set in onCreate.
                    viewModel.uploadImage(firstPhoto);
                    viewModel.uploadImage(secondPhoto);
                    viewModel.uploadImage(thirdPhoto);
                    viewModel.uploadImage(fourthPhoto);
                    viewModel.uploadImage(fifthPhoto);
                }
            }
        });
    }

    /**
     * True only when all five slots are null or zero-length.
     */
    private boolean hasNoPhotos(){
        if ((firstPhoto == null || firstPhoto.length == 0) && (secondPhoto == null || secondPhoto.length == 0) &&
                (thirdPhoto == null || thirdPhoto.length == 0) && (fourthPhoto == null || fourthPhoto.length == 0)
                && (fifthPhoto == null || fifthPhoto.length == 0)){
            return true;
        }
        return false;
    }

    /**
     * Index 0 is the back icon set in initTitleBar.
     */
    private void onTitleBarClick(int position) {
        if (position == 0) {
            finish();
        }
    }

    /**
     * Returns false for a missing file or an IOException, and true for a zero-length file without
     * touching pendingImage. Otherwise it reads in 64K chunks; a file of 153600 bytes needs at
     * least three reads (65536, 65536, 22528).
     */
    public boolean loadFileBytes(String path) {
        fileSize = 0;
        File file = FileUtils.createFile(path);
        if (file == null || !file.exists()) {
            return false;
        }

        long size = file.length();
        if (size <= 0) {
            return true;
        }

        FileInputStream inputStream = null;
        GrowableByteBuffer buffer = new GrowableByteBuffer();
        try {
            inputStream = new FileInputStream(file);
            int read;
            byte[] data = new byte[0x10000]; //64K
            while ((read = inputStream.read(data)) > 0) {
                buffer.append(data, read);
            }

            // fileSize comes from the file length taken before reading, not from the count of
            // bytes read.
            pendingImage = buffer.buffer;
            fileSize = size;
            return true;
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return false;
    }

}
