/*
 * Shows a live camera preview inside a FrameLayout and captures one JPEG into the shared State
 * object. When the SurfaceView's surface is created, the view opens the front camera if
 * PhotographActivity.imageType is "3" and the back camera otherwise, sizes the picture and preview
 * through CameraSizeMatcher, and starts the preview. Tapping the preview requests autofocus, and a
 * successful focus sets the static ifFoucs flag. takePicture shoots at once when that flag is set
 * and otherwise autofocuses first; the JPEG callback stores the bytes and updates two buttons of
 * the host activity. close stops and releases the camera only while a preview is running.
 */
package com.thinkive.mobile.account.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.thinkive.mobile.account.R;
import com.thinkive.mobile.account.activitys.PhotographActivity;
import com.thinkive.mobile.account.base.State;

import java.io.IOException;

public class ZTEditPhotoView extends FrameLayout {

    private SurfaceView photoView = null;
    private SurfaceHolder photoHolder = null;
    private Camera camera;  //声明相机
    private boolean isPreview = false;  //是否在浏览
    private int FRONT_CAMERA = 1; // 前
    private int BEHIND_CAMERA = 0; // 后
    private Context context;
    private ImageView imageView;
    private int width;
    private int height;
    /**
     * Static, so it is shared by every instance; the shown code only ever sets it to true.
     */
    public static boolean ifFoucs = false;
    /**
     * Holds the id last passed to initCamera, set even when opening that camera fails.
     */
    public static int cameraType;
    public static boolean ifFirstFoucs = false;


    public ZTEditPhotoView(Context context) {
        super(context);
    }

    public ZTEditPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only this constructor inflates the layout and sets context, photoView and photoHolder;
        // the other two leave them null.
        View itemView = inflater.inflate(R.layout.control_photo_view, this, true);

        this.photoView =(SurfaceView)itemView.findViewById(R.id.photo_view);
        // The listener returns false, so the touch is not consumed. Autofocus errors, such as a
        // call made before the preview starts, are swallowed.
        photoView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (camera!=null) {
					try {
						 camera.autoFocus(new Camera.AutoFocusCallback() {

	        			        @Override
	        			        public void onAutoFocus(boolean success, Camera camera1) {
	        			            if (success) {
	        			                ifFoucs = true;
	        			                // 对焦成功
	        			            }
	        			        }
	        			    });
					} catch (Exception e) {
					};
				}
				return false;
			}
		});
        
        this.photoHolder = photoView.getHolder();
        // Push buffers are what old Android versions need for a camera preview surface; newer
        // versions ignore the setting.
        this.photoHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        initPhotoView();
    }

    public ZTEditPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initPhotoView(){
    	photoHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
            	// The camera can only be opened once the surface exists, because setPreviewDisplay
            	// needs a valid holder.
            	if (PhotographActivity.imageType.equals("3")) {
            		open(FRONT_CAMERA);
				}else {
					open(BEHIND_CAMERA);
				}
            }
            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) { //当surface发生一些格式或大小变化的时候被调用

            }
        });
    }
    
    //打开照相机
    @SuppressLint("NewApi")
	private void initCamera(int cameraid) {
    	cameraType = cameraid;
        // While a preview is running, further calls do nothing, so the camera is never opened
        // twice.
        if (!isPreview) {
            try {
            	if (cameraid == BEHIND_CAMERA) {
            		try {
                    	// The no-argument open takes the first back-facing camera. It can return
                    	// null on a device without one, which leaves camera null.
                    	camera = Camera.open();  //获取camera对象
					} catch (Throwable e) {
						Toast.makeText(context, "无法启动相机服务", Toast.LENGTH_LONG).show();
					}
				}else if (cameraid == FRONT_CAMERA) {
					// The camera-info methods exist only from API 9. On older versions, or when no
					// front camera exists, camera stays null and nothing is shown.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
						for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
							Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
							Camera.getCameraInfo(i, cameraInfo);
							if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
								try {
									camera = Camera.open(i);   //获取camera对象
								} catch (RuntimeException e) {
									Toast.makeText(context, "无法启动相机服务", Toast.LENGTH_LONG).show();
								}
								// The loop stops at the first front-facing camera even if opening
								// it failed.
								break;
							}
						}
					}
				}
                if (camera != null) {
                	Camera.Parameters parameters = null;
                    // The display is rotated 90 degrees so that a sensor mounted in landscape
                    // shows upright in a portrait layout.
                    camera.setDisplayOrientation(90); //设置相机的角度
                    parameters = camera.getParameters();  //获取相机参数对象
                    
                    // Only for imageType "3" is the JPEG tagged with a rotation: 270 for the front
                    // camera, whose image is mirrored, and 90 for the back one.
                    if(PhotographActivity.imageType.equals("3")) {
                    	if (cameraid == FRONT_CAMERA) { //如果是前置则修改角度
                    		parameters.setRotation(270);
						} else { //否则旋转90度
							parameters.setRotation(90);
						}               
                    }
                  
                    CameraSizeMatcher matcher = new CameraSizeMatcher(context);
            		//获取最佳图片尺寸
                    Camera.Size pictureSize = matcher.findBestPictureResolution(camera);
                    //获取最佳的预览尺寸
                    Camera.Size previewSize = matcher.findBestPreviewResolution(camera);
                    parameters.setPictureSize(pictureSize.width, pictureSize.height);
                    parameters.setPreviewSize(previewSize.width, previewSize.height);
                    parameters.setPictureFormat(ImageFormat.JPEG);
                            
                    try {
                 	   // If the device rejects the chosen sizes, the error is only printed and the
                 	   // preview still starts with the previous parameters.
                 	   camera.setParameters(parameters); //设置相机参数
				} catch (Exception e) {
					e.printStackTrace();
				}        
                    camera.setPreviewDisplay(photoHolder);
                    camera.startPreview();  //开始预览
                    
                    isPreview = true;
                }
            } catch (IOException e) {
                // isPreview is still false here, so close() does nothing and the release below is
                // what frees the camera.
                close();
                if (camera != null) {
                    camera.release();   //释放资源
                    camera = null;
                }
            }

        }
    }
    
    public void open(int cameraid) {
    	
        // If initCamera left camera null, the autoFocus call below throws and the empty catch
        // swallows it.
        initCamera(cameraid);  //对相机的一些初始化操作
        
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {

	    			        @Override
	    			        public void onAutoFocus(boolean success, Camera camera) {
	    			            if (success) {
	    			                ifFoucs = true;
	    			                // 对焦成功
	    			            }
	    			        }
	    			    });
			} catch (Exception e) {
			};
       
    }

    //关闭相机
    public void close() {
        // A camera that was opened but never reached startPreview is not released by this method.
        if (camera != null && isPreview) {
            camera.setPreviewCallback(null);
            camera.stopPreview();  //停掉原来摄像头的预览
            camera.release();   //释放资源
            camera = null;  //取消原来摄像头
            isPreview = false;
      }
    }

    /**
     * The shutter and raw callbacks are empty; only the JPEG callback does work.
     */
    private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {

        @Override
        public void onShutter() {

        }
    };

    private Camera.PictureCallback rawCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

        }
    };

    private Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
        	// The cast requires the context to be an Activity whose layout contains
        	// btn_photo_cancel and btn_get_photo. Otherwise the code fails with a
        	// ClassCastException or a NullPointerException.
        	Activity activity = (Activity)context;
        	TextView textView = (TextView) activity.findViewById(R.id.btn_photo_cancel);
        	Button button = (Button) activity.findViewById(R.id.btn_get_photo);
        	button.setText("提交");
        	textView.setVisibility(VISIBLE);
        	State.getState().setByteImage(data);  //保存图片的data
            // isPreview stays true after this stop, so a later close() still releases the camera.
            ZTEditPhotoView.this.camera.stopPreview();   //停止预览
            System.gc();
        }
    };

    public void takePicture() {  //可让外部调用的方法
        if (camera != null && isPreview) {
                // The flag is static and the shown code never sets it back to false, so after one
                // successful focus every later shot skips autofocus.
                if (ifFoucs) {
                    camera.takePicture(shutterCallback, rawCallback, jpegCallback);  //拍照
                }else {
                	try {
        	    		camera.autoFocus(new Camera.AutoFocusCallback() {
        	    			
        	    			@Override
        	    			public void onAutoFocus(boolean success, Camera camera) {
        	    				// The picture is taken whether or not focusing succeeded.
        	    				camera.takePicture(shutterCallback, rawCallback, jpegCallback);  //拍照
        	    			}
        	    		});
        	    	} catch (Exception e) {
        	    	};
                }
   
        }
    }
}
