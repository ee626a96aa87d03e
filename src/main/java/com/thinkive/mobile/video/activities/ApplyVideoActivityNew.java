package com.thinkive.mobile.video.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.network.ResponseListener;
import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.demo.ConfigEntity;
import com.bairuitech.demo.ConfigService;
import com.thinkive.android.ui.OpenAcBaseActivity;
import com.thinkive.mobile.account.R;
import com.thinkive.mobile.video.requests.ApplyVideoRequestNew;
import com.thinkive.mobile.video.requests.CancelQueueRequestNew;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @class describe 排队申请界面
 */
public class ApplyVideoActivityNew extends OpenAcBaseActivity implements SurfaceHolder.Callback, AnyChatBaseEvent {
    public static final int MSG_POLLING = 2;
    private TextView mQueueCount;
    private Button mApplyVideo;
    public View queueHint;
    public TextView witnessingHint;
    public TextView witnessingStaff;
    public TextView mTvAlert;
    /**
     * 业务类型
     */
    private String bizType = "1";
    /**
     * 用户ID
     */
    private String mUserId = "0";
    /**
     * 座席ID
     */
    private int mSeatId = 0;
    /**
     * 机构ID
     */
    private String mOrgId = "0";
    /**
     * 用户名称
     */
    private String mUserName = "";
    /**
     * 视频SDK
     */
    private AnyChatCoreSDK mVideoSDK;
    private String jsessionid;
    private String netWorkStatus;
    private String url;
    private String moduleName;
    private int roomId = 0;
    private String custId;
    private SurfaceView msurfaceView;
    private Camera mCamera;
    private SurfaceHolder mSurfaceHolder;
    private Handler mHandler;
    private TimerTask mTimerTask;
    private Timer mTimer = new Timer(true);
    private Dialog noticeDialog;
    PowerManager.WakeLock wakeLock = null;
    int tempPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_video);
        // Held only between onResume and onPause. The bright-screen flag keeps the display lit
        // while the user waits in the queue, and ON_AFTER_RELEASE keeps it on a little longer
        // after release.
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ApplyVideoActivity");
        findViews();
        initData();
        initViews();
        initSDK();
        setListeners();
        // Created on the main thread before the timer task, because the task dereferences
        // mHandler. Polls posted from the timer thread therefore run sendApplyRequest and its view
        // updates on the main thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_POLLING:// 每隔4s重新发出一次申请请求
                        sendApplyRequest();
                        break;
                }
            }
        };

        // Runs on the Timer's daemon thread and only posts MSG_POLLING, so no view is touched off
        // the main thread. Polling stops only through timerCancel, and a cancelled Timer cannot be
        // scheduled again.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // 需要做的事:发送消息
                mHandler.sendEmptyMessage(MSG_POLLING);
            }
        };

        //第一次0.1s后启动排队，之后每隔4s再发送申请
        mTimer.schedule(mTimerTask, 100, 4000);
    }

    @Override
    protected String getCookieUrl() {
        return url;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mQueueCount = (TextView) findViewById(R.id.tv_count);
        mApplyVideo = (Button) findViewById(R.id.btn_apply_video);
        witnessingHint = (TextView) findViewById(R.id.tv_witnessing_hint);
        witnessingStaff = (TextView) findViewById(R.id.tv_witnessing_staff);
        queueHint = (View) findViewById(R.id.ll_queue_hint);
        mTvAlert = (TextView) findViewById(R.id.tv_alert);
        msurfaceView = (SurfaceView) findViewById(R.id.sfv_view);
    }


    @Override
    protected void initData() {
        super.initData();
        // Each field takes the extra as it is. An absent extra gives null, which replaces the
        // defaults declared above, such as bizType "1".
        mUserId = getIntent().getStringExtra("user_id");
        mOrgId = getIntent().getStringExtra("org_id");
        mUserName = getIntent().getStringExtra("user_name");
        jsessionid = getIntent().getStringExtra("jsessionid");
        url = getIntent().getStringExtra("url");
        bizType = getIntent().getStringExtra("bizType");
        moduleName = getIntent().getStringExtra("moduleName");
        netWorkStatus = getIntent().getStringExtra("netWorkStatus");

    }

    @Override
    protected void initViews() {
        super.initViews();
        mApplyVideo.setText("退出排队");

        mSurfaceHolder = msurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
        // PUSH_BUFFERS is what camera preview needs on old Android versions; newer ones ignore it.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.setKeepScreenOn(true);
    }

    @Override
    protected void setListeners() {
        mApplyVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消排队
                cancelQueueRequest("0");
                // The cancel request is only started here; finishing does not wait for its
                // response.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the release in onPause.
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock != null) {
            wakeLock.release();
        }
        // The camera is given up whenever the activity leaves the foreground; surfaceCreated opens
        // it again when the surface comes back.
        releaseCamera();
    }

    /**
     * @description 初始化视频SDK
     */
    private void initSDK() {

        // sdk初始化
        mVideoSDK = new AnyChatCoreSDK();
        mVideoSDK.SetBaseEvent(this);
        mVideoSDK.mSensorHelper.InitSensor(this);
        ConfigService.LoadConfig(this);
        if (ConfigEntity.useARMv6Lib != 0)
            AnyChatCoreSDK.SetSDKOptionInt(17, 1); // 开启CPU兼容模式

        mVideoSDK.InitSDK(android.os.Build.VERSION.SDK_INT, 0);
        AnyChatCoreSDK.SetSDKOptionInt(1, 0);

        applyVideoConfig();
    }

    /**
     * @description 应用配置
     */
    private void applyVideoConfig() {
        ConfigService.LoadConfig(this);
        // Bitrate, quality, frame rate, key frame interval, resolution and preset are set only in
        // config mode 1. The options after this block are always set.
        if (ConfigEntity.configMode == 1) {
            AnyChatCoreSDK.SetSDKOptionInt(30, ConfigEntity.videoBitrate);// 设置本地视频码率
            AnyChatCoreSDK.SetSDKOptionInt(31, ConfigEntity.videoQuality);// 设置本地视频质量
            AnyChatCoreSDK.SetSDKOptionInt(33, ConfigEntity.videoFps);// 设置本地视频采集帧率
            // The key frame interval is four times the frame rate. For example, 15 fps gives a key
            // frame every 60 frames, about every 4 s.
            AnyChatCoreSDK.SetSDKOptionInt(32, ConfigEntity.videoFps * 4);// 设置本地视频关键帧间隔
            AnyChatCoreSDK.SetSDKOptionInt(38, ConfigEntity.resolution_width);// 设置本地视频采集分辨率宽度
            AnyChatCoreSDK.SetSDKOptionInt(39, ConfigEntity.resolution_height);// 设置本地视频采集分辨率高度
            AnyChatCoreSDK.SetSDKOptionInt(34, ConfigEntity.videoPreset);// 设置视频应用场景
        }
        AnyChatCoreSDK.SetSDKOptionInt(40, ConfigEntity.enableP2P); // 启用P2P设置
        AnyChatCoreSDK.SetSDKOptionInt(92, ConfigEntity.videoOverlay); // 启用视频叠加
        AnyChatCoreSDK.SetSDKOptionInt(3, ConfigEntity.enableAEC);// 启用回音消除
        AnyChatCoreSDK.SetSDKOptionInt(18, ConfigEntity.useHWCodec);// 启用硬件编码
        AnyChatCoreSDK.SetSDKOptionInt(94, ConfigEntity.videorotatemode);// 视频旋转控制
        AnyChatCoreSDK.SetSDKOptionInt(95, ConfigEntity.videoCapDriver);// 设置视频采集驱动
        AnyChatCoreSDK.SetSDKOptionInt(96, ConfigEntity.fixcolordeviation);// 开启视频采集时的色偏纠正功能
        AnyChatCoreSDK.SetSDKOptionInt(83, ConfigEntity.videoShowDriver);// 设置视频显示驱动

        AnyChatCoreSDK.SetSDKOptionInt(70, ConfigEntity.audioPlayDriver);// 设置音频播放驱动
        AnyChatCoreSDK.SetSDKOptionInt(74, ConfigEntity.audioRecordDriver);// 设置音频录制驱动
        AnyChatCoreSDK.SetSDKOptionInt(84, ConfigEntity.videoShowGPURender);// 设置视频显示中GPU渲染方式
        AnyChatCoreSDK.SetSDKOptionInt(98, ConfigEntity.videoAutoRotation);// 设置视频自动旋转
        AnyChatCoreSDK.SetSDKOptionInt(35, ConfigEntity.configMode);// 配置模式
    }

    /**
     * 发送视频申请
     */
    public void sendApplyRequest() {
        Log.e("asos", "发送见证请求");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", mUserId);
        params.put("user_name", mUserName);
        params.put("branch_id", mOrgId);
        params.put("level", "0");
        params.put("origin", "1");
        params.put("biz_type", bizType);
        params.put("url", url);
        startTask(new ApplyVideoRequestNew(params, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("asos", response.toString());
                // A missing error_no counts as -1 and falls to the generic error branch.
                int mError_no = response.optInt("error_no", -1);
                String mErrorMessage = response.optString("error_info", "501301:服务器异常了，请稍后重试！");
                if (mError_no == 0) {
                    onSendApplyResult(response);

                } else if (mError_no == -999) {
                    //会话超时
                    if (noticeDialog == null || !noticeDialog.isShowing()) {
                        showNoticeDialog();
                    }
                } else {
                    //其他错误
                    Toast.makeText(ApplyVideoActivityNew.this, mErrorMessage, Toast.LENGTH_SHORT).show();
                    // Any code other than 0 and -999 ends the queue with abnormal_exit "1" and
                    // closes the screen.
                    cancelQueueRequest("1");
                    finish();
                }
            }

            @Override
            public void onErrorResponse(Exception error) {
                Toast.makeText(ApplyVideoActivityNew.this, "网络异常了，请检查网络后重试！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }));
    }


    /**
     * 视频申请回调
     */
    private void onSendApplyResult(JSONObject results) {
        Log.e("asos", results.toString());
        try {
            // Only the first element of results is read. An empty or missing array throws
            // JSONException, which is only logged, so the screen keeps its previous state.
            JSONArray mResultsArray = results.getJSONArray("results");
            JSONObject mResultObject = mResultsArray.getJSONObject(0);
            String staffExist = mResultObject.optString("staff_exist", "false");


            if (staffExist.equals("true")) {
                //客户经理存在
                int queueLocation = -999;
                // Server values: -1 means waiting for the seat to confirm, -999 means the seat is
                // busy, 0 means it is this user's turn, and anything else is the queue position.
                // An empty queue_location leaves -999 but skips the busy branch; nothing is shown.
                String mLocation = mResultObject.optString("queue_location");
                Log.e("asos", "当前位置 : " + mLocation);
                if (!TextUtils.isEmpty(mLocation)) {
                    queueLocation = Integer.parseInt(mLocation);
                    if (queueLocation == -1) {
                        queueHint.setVisibility(View.GONE);
                        witnessingHint.setVisibility(View.VISIBLE);
                        witnessingHint.setText("正在等待坐席确认,请稍后...");
                        return;
                    } else if (queueLocation == -999) {
                        //坐席繁忙
                        queueHint.setVisibility(View.GONE);
                        witnessingHint.setVisibility(View.VISIBLE);
                        witnessingHint.setText("坐席繁忙,请稍后...");
                        return;
                    }
                }

                if (queueLocation == 0) {
                    //进入房间  连接视频，登录视频，登录到指定房间
                    String serverRoomNo = mResultObject.optString("server_roomNo", "0");
                    // server_roomNo is "ip:port:room". For example, "host:8906:1234" connects to
                    // host on port 8906 and then enters room 1234. Fewer than three parts, as with
                    // the default "0", ends the session.
                    String[] split = serverRoomNo.split(":");
                    if (split.length < 3) {
                        recordVideoStepRequest("房间号解析异常!");
                        Toast.makeText(ApplyVideoActivityNew.this, "获取房间号异常,请重试!", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    } else {
                        recordVideoStepRequest("1");
                    }
                    String mServerIp = split[0];

                    int mServerPort = Integer.valueOf(split[1]);
                    roomId = Integer.valueOf(split[2]);
                    // 先连接视频服务器
                    connectServer(mServerIp, mServerPort);
                    queueHint.setVisibility(View.GONE);
                    witnessingHint.setVisibility(View.VISIBLE);
                    witnessingHint.setText("正在进入视频房间，请稍候~.~");
                    // No further apply requests are sent once the connect has started.
                    timerCancel();
                } else if (queueLocation > 0) {
                    // The shown position never rises. If 5 was shown and the server now says 7, 5
                    // stays; a reply of 3 updates it to 3. The first value is taken as given
                    // because tempPosition starts at 0.
                    if (tempPosition != 0 && queueLocation > tempPosition) {
                        queueLocation = tempPosition;
                    } else {
                        tempPosition = queueLocation;
                    }

                    // 在排队
                    witnessingHint.setVisibility(View.GONE);
                    queueHint.setVisibility(View.VISIBLE);
                    mQueueCount.setText(String.valueOf(queueLocation));
                    mTvAlert.setText("位，请耐心等待营业部坐席人员进行见证");
                }
            } else {
                queueHint.setVisibility(View.GONE);
                witnessingHint.setVisibility(View.VISIBLE);
                witnessingHint.setText("当前无坐席,您可稍后进行视频见证或继续等待");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 连接视频服务器
     */
    public void connectServer(String mIp, int mPort) {
        // The step codes sent to the server trace the join: 1 room parsed, 2 connecting, 3 connect
        // failed, 4 login sent, 5 login failed, 6 room requested, 7 room entry failed, 8 room
        // entered.
        recordVideoStepRequest("2");
        // The result arrives in OnAnyChatConnectMessage, which logs in. A successful login enters
        // the room, and a successful room entry hands over to the video screen.
        mVideoSDK.Connect(mIp, mPort);

    }

    /**
     * @description 进入房间
     */
    private void enterRoom() {
        // roomId stays 0 until a server_roomNo has been parsed. In that case no room is entered
        // and the join stops here.
        if (roomId == 0) {
            recordVideoStepRequest("房间号为空");
            Toast.makeText(ApplyVideoActivityNew.this, "房间号为空", Toast.LENGTH_SHORT).show();
        } else {
            mVideoSDK.UserCameraControl(-1, 1);
            mVideoSDK.UserSpeakControl(-1, 1);
            // custId carries the room number as a string to the video screen.
            custId = String.valueOf(roomId);
            mVideoSDK.EnterRoom(roomId, "0");
        }
    }

    /**
     * @description 取房间内在线用户作为座席ID，延迟后跳转到视频界面
     * @return 始终返回 false
     */
    private boolean checkIfSeatEntered() {
        // After the loop, mSeatId holds the last id returned. With no user online it keeps its
        // previous value, which is 0 at first.
        int[] userIds = mVideoSDK.GetOnlineUser();
        for (int i = 0; i < userIds.length; i++) {
            mSeatId = userIds[i];
        }
        // 跳转
        ThinkiveInitializer.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent(ApplyVideoActivityNew.this, VideoActivityNew.class);
                data.putExtra("user_id", mSeatId);
                data.putExtra("mUserId", mUserId);
                data.putExtra("netWorkStatus", netWorkStatus);
                data.putExtra("custId", custId);
                data.putExtra("url", url);
                data.putExtra("orgId", mOrgId);
                data.putExtra("jsessionid", jsessionid);
                data.putExtra("bizType", bizType);
                data.putExtra("moduleName", moduleName);
                startActivity(data);
                finish();
            }
        }, 3888);

        return false;
    }

    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
        if (bSuccess) {
            // 发送登录
            mVideoSDK.Login("user" + mUserId, "123456");
            recordVideoStepRequest("4");
        } else {
            recordVideoStepRequest("3");
        }
    }

    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
        if (dwErrorCode == 0) {
            // 进入房间
            enterRoom();
            recordVideoStepRequest("6");
        } else {
            recordVideoStepRequest("5");
        }
    }

    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
        Log.e("asos", "OnAnyChatEnterRoomMessage --- dwRoomId == " + dwRoomId + " dwErrorCode == " + dwErrorCode);
        if (dwErrorCode == 0) {
            // 进入房间成功，延迟后跳入视频界面
            checkIfSeatEntered();
            AnyChatCoreSDK.SetSDKOptionInt(1, 0);
            recordVideoStepRequest("8");
        } else {
            recordVideoStepRequest("7");
        }
    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
        Log.e("asos", "OnAnyChatOnlineUserMessage --- dwUserNum == " + dwUserNum + " dwRoomId == " + dwRoomId);
    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
        Log.e("asos", "OnAnyChatUserAtRoomMessage --- dwUserId == " + dwUserId + " bEnter == " + bEnter);
    }

    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerCancel();
        releaseCamera();
    }

    /**
     * Called from cancel, from the room join and from onDestroy. A repeated call has no further
     * effect, and the exception guard only logs.
     */
    public void timerCancel() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimerTask.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开前置摄像头
     */
    @SuppressLint("NewApi")
    public void openCamera() {
        try {
            // Camera enumeration needs API 9. Below that no camera is opened and the preview stays
            // blank.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                int cameraCount = Camera.getNumberOfCameras();
                for (int i = 0; i < cameraCount; i++) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, cameraInfo);
                    // The first front camera is
                    // used. Without one, mCamera stays null and nothing is previewed.
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {// 前置
                        mCamera = Camera.open(i);
                        break;
                    }
                }
            }
            if (mCamera != null) {
                // 旋转90度 换成竖屏
                mCamera.setDisplayOrientation(90);

                Camera.Parameters parameters = mCamera.getParameters();
                mCamera.setParameters(parameters);
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();
            }
        } catch (Exception e) {
            // Any failure while opening the camera or starting the preview releases the camera and
            // closes the screen.
            releaseCamera();
            Toast.makeText(this, "无法启动相机服务，请您检测下相机状态和相机权限！", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Setting the field to null means the second call, from onPause and then onDestroy, does
     * nothing.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back acts like the exit button: it cancels the queue as a user exit and consumes the
            // key.
            cancelQueueRequest("0");
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Sent through the cancel-queue request with step_desc set; replies and failures are ignored.
     */
    public void recordVideoStepRequest(String stepDesc) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", mUserId);
        params.put("branch_id", mOrgId);
        params.put("biz_type", bizType);
        params.put("url", url);
        params.put("step_desc", stepDesc);

        startTask(new CancelQueueRequestNew(params, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }

            @Override
            public void onErrorResponse(Exception error) {

            }
        }));
    }


    /**
     * 取消排队
     */
    public void cancelQueueRequest(String abnormal) {

        Log.e("asos", "取消排队");
        // Polling stops before the cancel is sent, so no new apply request follows it.
        timerCancel();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", mUserId);
        params.put("branch_id", mOrgId);
        params.put("biz_type", bizType);
        params.put("url", url);
        // "0" marks a user exit and "1" an exit forced by a server error.
        params.put("abnormal_exit", abnormal);

        startTask(new CancelQueueRequestNew(params, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }

            @Override
            public void onErrorResponse(Exception error) {
            }
        }));
    }

    public void showNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");


        builder.setMessage("因为客户端长时间没有操作，您需要重新登陆！");


        builder.setPositiveButton("确定", new Dialog.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // 退出应用
                try {
                    // Confirming closes the whole application, not just this screen, so the user
                    // has to log in again.
                    ThinkiveInitializer.getInstance().exit();
                } catch (Exception exit) {
                    exit.printStackTrace();
                }
            }
        });
        noticeDialog = builder.create();
        // 弹出对话框
        noticeDialog.show();

    }
}
