/*
 * Lets the user crop a chosen picture and upload it as their avatar. The screen reads an image Uri
 * from the launching intent and resolves it to a file path according to its provider. It decodes
 * the image, scales it so its shorter side matches the screen width, rotates it by its EXIF
 * orientation and hands the result to the crop layout. Tapping the custom right title button clips
 * the visible area and uploads it. Upload callbacks post messages to a handler, which dismisses
 * the loading dialog and then either posts a head-image-changed event and closes the screen or
 * shows a failure toast. Back, the left title icon, an invalid image and a failed load all reopen
 * the system picker with request code 100.
 */
package cn.galvizo.aty.syst;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.galvizo.ClickTracker;
import cn.galvizo.HeadImgChangedEvent;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.LoadingDialog;
import cn.galvizo.utils.ContentUtil;
import cn.galvizo.utils.ImageUploader;
import cn.galvizo.utils.ImageFileUtil;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.ClipImageLayout;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.user.YMUser;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 剪切相册头像
 */
public class CutHeadImgAty extends BaseAty
{
	/**
	 * Source image; set from the intent extra "imgUri" and replaced by each successful picker
	 * result before loadImage runs again.
	 */
	private Uri imageUri;
	ClipImageLayout clipImageLayout;
	/**
	 * Scaled and rotated bitmap given to the crop layout; replaced on every successful load.
	 */
	private Bitmap resultBitmap;
	
	/**
	 * Non-null only while an upload is pending; the click handler checks it to avoid stacking
	 * dialogs, and the handler clears it.
	 */
	LoadingDialog progressDialog = null;
	MessageHandler messageHandler = null;
	
	/**
	 * Handles three codes from this screen: 0 for upload success, 1 for timeout and 2 for failure.
	 * The dialog is closed first for any of them, so whichever of the timeout or the upload result
	 * arrives first ends the wait.
	 */
	final class MessageHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
			
			// 消息1为请求超时，只需关闭上面的进度框
			switch (msg.what)
			{
				case 0:
					// The upload has already answered, so the pending timeout message is dropped.
					if (messageHandler != null)
					{
						if(messageHandler.hasMessages(1))
						{
							messageHandler.removeMessages(1);
						}
					}
					// Posted before finish so listeners can refresh the avatar; the new URL was
					// already stored on the user in onSuccess.
					EventBus.getDefault().post(new HeadImgChangedEvent());
					finish();// 结束后到上一个页面
					break;
				case 2:
					Toast.makeText(CutHeadImgAty.this, "提交头像失败，请稍后重试", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
			}
		}
	}
	
	
	@Override
	public void initBlock()
	{
		setContentView(R.layout.mycenter_cut);
		// Must exist before the title button can be tapped, because the click handler posts its
		// timeout through it.
		messageHandler = new MessageHandler();
		// 获取uri参数
		
		Intent data = getIntent();
		if (data != null)
		{
			Bundle bundle = data.getExtras();
			if (bundle != null)
			{
				// Without this extra, imageUri stays null, and loadImage then shows the
				// invalid-image tip and opens the picker.
				if (bundle.containsKey("imgUri"))
				{
					imageUri = (Uri) bundle.getParcelable("imgUri");
				}
			}
		}
		
		// titleBar
		CTitleBar titleBar = (CTitleBar) findViewById(R.id.hq_titlebar);
		titleBar.setTitle("裁切图片");
		titleBar.setIcon(0, ThemeUtils.getIcon(ThemeRes.DrawableAttrs.titleLeftIcon));
		LinearLayout topRightBtn = (LinearLayout) getLayoutInflater().inflate(R.layout.cstock_top_right_cut_button, null);

		topRightBtn.setOnClickListener(new ClickTracker.TrackedClickListener("CutHeadImgAty-change_head_image")
		{
			@Override
			public final void onClick(View v)
			{
				super.onClick(v);
				// 提交图片
				if (progressDialog == null)
				{
					progressDialog = new LoadingDialog(CutHeadImgAty.this);
					progressDialog.show();
				}
				
				// 请求超时控制
				messageHandler.removeMessages(1);
				messageHandler.sendEmptyMessageDelayed(1, 30000);
				
				// 提交图片
				Bitmap bitmap = clipImageLayout.clip();
				// The callback is set on the shared uploader just before upload, so each tap
				// installs a fresh one. Results go through messageHandler instead of touching the
				// dialog directly.
				ImageUploader.getInstance().setCallback(new ImageUploader.UploadCallback()
				{
					@Override
					public void onStart()
					{
					}
					
					@Override
					public void onSuccess(String url)
					{
						// The URL is stored on the shared user object before message 0 finishes
						// the screen and posts the change event.
						YMUser.instance.iconUrl = url;
						messageHandler.sendEmptyMessage(0);// 提交成功
					}
					
					@Override
					public void onFailure()
					{
						messageHandler.sendEmptyMessage(2);// 提交失败
					}
				});
				ImageUploader.getInstance().upload(bitmap);
			}
		});
		titleBar.customizeRightArea(topRightBtn);
		
		// 点击事件
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener()
		{
			@Override
			public void onTitleButtonClicked(int btnIndex)
			{
				// Index 0 is the left icon set above; here it returns to the picker rather than
				// closing the screen.
				switch (btnIndex)
				{
					case 0:
						pickImage();
						break;
					default:
						break;
				}
			}
		});
		
		// Must be looked up before loadImage, which passes the bitmap to this layout.
		clipImageLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
		loadImage();
	}
	

	final void pickImage()
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra("return-data", true);
		// Request code 100 is matched in onActivityResult, which reads only data.getData().
		startActivityForResult(intent, 100);
	}
	
	
	
	/**
	 * 加载图片
	 */
	private void loadImage()
	{
		if (imageUri != null)
		{
			// 获取图片真实路径
			String filePath = null;
			if (this != null && imageUri != null)
			{
				// Document Uris are mapped by provider authority. External storage ids are split
				// on a colon into a volume name and a relative path, download ids are parsed as
				// numeric row ids, and media ids are split into a type and a row id.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this, imageUri))
				{
					if ("com.android.externalstorage.documents".equals(imageUri.getAuthority()))
					{
						String[] split = DocumentsContract.getDocumentId(imageUri).split(":");
						// Only the primary volume is mapped; for any other volume filePath stays
						// null.
						if ("primary".equalsIgnoreCase(split[0]))
						{
							filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
						}
					}
					else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority()))
					{
						String id = DocumentsContract.getDocumentId(imageUri);
						try
						{
							// A non-numeric id throws NumberFormatException, which is caught here
							// and leaves filePath null.
							Uri newContentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id).longValue());
							filePath = ImageFileUtil.queryPath(this, newContentUri, null, null);
						}
						catch (NumberFormatException e)
						{
							e.printStackTrace();
						}
					}
					else if ("com.android.providers.media.documents".equals(imageUri.getAuthority()))
					{
						String[] split = DocumentsContract.getDocumentId(imageUri).split(":");
						String type = split[0];
						Uri newContentUri = null;
						if ("image".equals(type))
						{
							newContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
						}
						else if ("video".equals(type))
						{
							newContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
						}
						else if ("audio".equals(type))
						{
							newContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
						}
						// split[1] is the row id, matched against _id in the media table chosen by
						// the type above.
						filePath = ImageFileUtil.queryPath(this, newContentUri, "_id=?", new String[]{split[1]});
					}
				}
				else if ("content".equalsIgnoreCase(imageUri.getScheme()))
				{
					// For this authority the last path segment is used directly as the path; any
					// other content Uri is resolved by a query.
					filePath = "com.google.android.apps.photos.content".equals(imageUri.getAuthority()) ? imageUri.getLastPathSegment() : ImageFileUtil.queryPath(this, imageUri, null,
							null);
				}
				else if ("file".equalsIgnoreCase(imageUri.getScheme()))
				{
					filePath = imageUri.getPath();
				}
			}
			// 加载图片
			try
			{
				Bitmap bm = ImageFileUtil.decodeBitmap(filePath);
				// 取图片在sd中的角度
				int rotate = getExifRotation(imageUri);
				
				// 解析图片获取宽高
				int imgHeight = bm.getHeight();
				int imgWidth = bm.getWidth();
				
				// 手机屏幕宽度
				int screenWidth = DeviceUtil.getInstance().getScreenWidth();
				
				Matrix matrix = new Matrix();
				
				// 缩放到短边与屏幕同宽
				float scale = screenWidth * 1.0f / Math.min(imgWidth, imgHeight);
				matrix.postScale(scale, scale);
				// 旋转
				matrix.postRotate(rotate);
				
				// Scaling and rotation are applied in a single copy. At 90 or 270 degrees width
				// and height swap, so the short side still equals the screen width.
				Bitmap resizeBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
				// createBitmap may return the source itself when the matrix changes nothing, so
				// the source is recycled only when a new bitmap was made.
				if (bm != null && bm != resizeBm && !bm.isRecycled())
					bm.recycle();
				resultBitmap = resizeBm;
				
				if (resultBitmap != null)
				{
					clipImageLayout.initView(resultBitmap);
				}
			}
			catch (Exception e)
			{
				// Any failure while loading, such as a null bitmap from decoding, shows the tip
				// and reopens the picker.
				e.printStackTrace();
				showTip("所选图片无效");
				pickImage();
				
			}
		}
		else
		{
			showTip("所选图片无效");
			pickImage();
		}
	}
	

	
	/**
	 * exif信息中获取图片角度
	 *
	 * @param contentUri
	 * @return 顺时针旋转角度
	 */
	private int getExifRotation(Uri contentUri)
	{
		// Resolves the Uri to a path by the same provider rules as loadImage, but through
		// ContentUtil.queryPath, then reads the EXIF orientation. Any value other than the three
		// rotation tags, and any IOException, gives 0.
		String path = null;
		if (this != null && contentUri != null)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this, contentUri))
			{
				if ("com.android.externalstorage.documents".equals(contentUri.getAuthority()))
				{// ExternalStorageProvider
					String docId = DocumentsContract.getDocumentId(contentUri);
					String split[] = docId.split(":");
					String type = split[0];

					if ("primary".equalsIgnoreCase(type))
					{
						path = Environment.getExternalStorageDirectory() + "/" + split[1];
					}
				}
				else if ("com.android.providers.downloads.documents".equals(contentUri.getAuthority()))
				{// DownloadsProvider
					String id = DocumentsContract.getDocumentId(contentUri);
					Uri newContentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
					path = ContentUtil.queryPath(this, newContentUri, null, null);
				}
				else if ("com.android.providers.media.documents".equals(contentUri.getAuthority()))
				{// MediaProvider
					String docId = DocumentsContract.getDocumentId(contentUri);
					String split[] = docId.split(":");
					String type = split[0];
					Uri newContentUri = null;
					if ("image".equals(type))
					{
						newContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					}
					else if ("video".equals(type))
					{
						newContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
					}
					else if ("audio".equals(type))
					{
						newContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
					}
					String selection = "_id=?";
					String[] selectionArgs = new String[]{split[1]};
					path = ContentUtil.queryPath(this, newContentUri, selection, selectionArgs);
				}
			}
			// MediaStore (and general)
			else if ("content".equalsIgnoreCase(contentUri.getScheme()))
			{
				path = "com.google.android.apps.photos.content".equals(contentUri.getAuthority()) ? contentUri.getLastPathSegment() : ContentUtil.queryPath(this, contentUri, null,
						null);
			}
			else if ("file".equalsIgnoreCase(contentUri.getScheme()))
			{
				path = contentUri.getPath();
			}
		}

		int orientation = 0;
		try
		{
			ExifInterface exif = new ExifInterface(path);
			// A missing tag defaults to normal orientation, which the switch maps to 0; flipped
			// orientations also fall through to 0.
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation)
			{
				case ExifInterface.ORIENTATION_ROTATE_90:// 顺时针旋转90度
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:// 顺时针旋转180度
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:// 顺时针旋转270度
					return 270;
				default:
					return 0;
			}
		}
		catch (IOException exception)
		{
			exception.printStackTrace();
		}
		return 0;
	}
	
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (resultBitmap != null && !resultBitmap.isRecycled())
		{
			resultBitmap.isRecycled();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Back returns to the picker instead of closing; the screen closes only when the picker is
		// cancelled.
		pickImage();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 100)
		{
			// Cancelling the picker closes this screen.
			if (resultCode == Activity.RESULT_CANCELED)
			{
				finish();
			}
			// Only a successful pick replaces the image and reloads it; other non-cancel result
			// codes leave the current image in place.
			if (resultCode == Activity.RESULT_OK)
			{
				imageUri = data.getData();
				loadImage();
			}
		}
	}
}
