/*
 * Shows a scanned ID card image and its recognised fields in editable boxes, then returns the
 * edited values to the caller as a JSON string. onCreate reads the scan result and image path from
 * the launching intent, sizes the image to the screen width, and shows either the front-side
 * fields (name, address, ID number) or the back-side fields (issuing authority, validity),
 * depending on which side was scanned. onClickCommit runs validateInput for the same side. If that
 * passes, it builds the JSON and finishes with RESULT_OK plus the image path, while onClickBack
 * finishes with RESULT_CANCELED.
 */
package cn.com.firstcapital.www.fcscsdklib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstcapital.www.fcscsdklib.util.BitmapUtil;
import cn.com.firstcapital.www.fcscsdklib.util.DensityUtils;
import cn.com.firstcapital.www.fcscsdklib.util.StateBarColorTools;
import cn.com.firstcapital.www.fcscsdklib.util.ToastMsg;
import cn.com.firstcapital.www.openaccount.R;

import com.intsig.idcardscan.sdk.ResultData;

import org.json.JSONObject;

public class EditScanResultActivity extends Activity {

    private EditText etName, etAddress, etIdNum, etGovernment, etVerifyDate;
    private View layoutIdFront, layoutIdBack;
    /**
     * Scan result from the intent; its isFront() decides which fields validateInput checks and
     * onClickCommit sends.
     */
    private ResultData resultData;
    private TextView tvTipImg;
    private ImageView ivIdCard;
    /**
     * Path of the scanned image, handed back unchanged in the result intent on commit.
     */
    private String imagePath;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edit_idcardinfo);
        StateBarColorTools.setFullScreenColor(this, AppConfig.AppBaseColor, findViewById(R.id.fade_state_bar));
        findViewById(R.id.rl_titlebar).setBackgroundColor(AppConfig.AppBaseColor);
        ivIdCard = (ImageView) findViewById(R.id.imageview_idcard);
        etName = (EditText) findViewById(R.id.et_name);
        etAddress = (EditText) findViewById(R.id.et_address);
        etIdNum = (EditText) findViewById(R.id.et_id_num);
        etGovernment = (EditText) findViewById(R.id.et_government);
        etVerifyDate = (EditText) findViewById(R.id.et_verify_date);
        layoutIdFront = findViewById(R.id.layout_id_front);
        layoutIdBack = findViewById(R.id.layout_id_back);
        tvTipImg = (TextView) findViewById(R.id.tv_tip_img);
        // The instance is not stored; the call is made only for what the constructor does with
        // etIdNum.
        new IdCardTextWatcher("idCard", etIdNum);

        Intent intent = getIntent();
        // The launcher must supply both extras: without the scan result, the calls on it below
        // throw a NullPointerException.
        resultData = (ResultData) intent.getSerializableExtra("EXTRA_KEY_RESULT");
        imagePath = intent.getStringExtra("EXTRA_KEY_RESULT_IMAGE");

        // Any failure while sizing or decoding, such as a null path or an unreadable file, is only
        // logged, and the image view keeps its layout defaults.
        try {
            Size size = BitmapUtil.decodeBitmapSize(imagePath);
            Log.d("jason", "bitmap w = " + size.width + " h = " + size.height);
            int ivWidth = DensityUtils.getScreenW(this);
            // Keeps the image's aspect ratio at full screen width. For example, a 1000x630 image
            // on a 1080-pixel-wide screen gives 1080*630/1000 = 680, with integer division
            // truncating. Multiplying before dividing keeps precision, and a zero width throws
            // ArithmeticException into the catch.
            int ivHeight = ivWidth * size.height / size.width;
            Log.d("jason", "ivHeight h = " + ivHeight);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ivWidth, ivHeight);
            ivIdCard.setLayoutParams(params);
            ivIdCard.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("jason", "-------scan mResultData------");
        Log.d("jason", "image_path = " + intent.getStringExtra("EXTRA_KEY_RESULT_IMAGE"));
        // Reads the same extra a second time; the rest of onCreate uses this local rather than the
        // resultData field.
        ResultData mResultData = (ResultData) intent.getSerializableExtra("EXTRA_KEY_RESULT");
        Log.d("jason", "isFront = " + mResultData.isFront());
        Log.d("jason", "mResultData.isComplete() = " + mResultData.isComplete());


        // The tip is hidden when the quality code maps to no message (any code other than 0, 1 and
        // -1 to -4) or to a string that is blank once trimmed.
        if (TextUtils.isEmpty(getImageQualityMessage(mResultData.isComplete()).trim())) {
            tvTipImg.setVisibility(View.GONE);
        } else {
            tvTipImg.setText(getImageQualityMessage(mResultData.isComplete()));
        }


        if (mResultData.isFront()) {
            layoutIdFront.setVisibility(View.VISIBLE);
            layoutIdBack.setVisibility(View.GONE);

            etName.setText(mResultData.getName());
            etAddress.setText(mResultData.getAddress());
            // The ID number is shown in spaced groups, and onClickCommit strips the spaces again
            // before sending.
            etIdNum.setText(formatIdNumber(mResultData.getId()));
        } else {
            layoutIdFront.setVisibility(View.GONE);
            layoutIdBack.setVisibility(View.VISIBLE);
            etGovernment.setText(mResultData.getIssueauthority());
            etVerifyDate.setText(mResultData.getValidity());
        }
    }

    /**
     * Splits an ID number of 15 or more characters into groups of 3, 3, 4 and 4 characters plus
     * the rest, joined by spaces. For example, "123456789012345678" becomes "123 456 7890 1234
     * 5678" and "123456789012345" becomes "123 456 7890 1234 5". Null becomes the empty string,
     * and shorter input is returned as is.
     */
    private String formatIdNumber(String idNumber) {
        if(null == idNumber){
            idNumber = "";
        }else if(idNumber.length() >= 15 ){
            String part1 = idNumber.substring(0,3);
            String part2 = idNumber.substring(3,6);
            String part3 = idNumber.substring(6,10);
            String part4 = idNumber.substring(10,14);
            String part5 = idNumber.substring(14);

            idNumber = part1 +" "+part2+" "+part3+" "+part4+" "+part5;
        }
        return idNumber;
    }

    // 根据图像完整度返回提示信息
    private String getImageQualityMessage(int isComplete) {
        if (isComplete == 0) {
            return getString(R.string.no_support_feature);
        } else if (isComplete == 1) {
            return getString(R.string.image_quality_ok);
        } else if (isComplete == -1) {
            return getString(R.string.image_shield);
        } else if (isComplete == -2) {
            return getString(R.string.avatar_reflective);
        } else if (isComplete == -3) {
            return getString(R.string.image_emblem_shield);
        } else if (isComplete == -4) {
            return getString(R.string.image_avatar_shield);
        }
        return "";
    }

    /**
     * Discards any edits: the caller gets RESULT_CANCELED and no data.
     */
    public void onClickBack(View v) {
        Log.d("jason", "onClickBack");
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Checks only the fields of the scanned side, in order: name, address and ID number on the
     * front, or authority then validity date on the back. It stops at the first blank field
     * (whitespace-only counts as blank), shows a toast naming it and returns false.
     */
    private boolean validateInput() {
        if (resultData.isFront()) {
            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                ToastMsg.showToastMsg(getBaseContext(), "姓名不能为空");
                return false;
            }
            if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                ToastMsg.showToastMsg(getBaseContext(), "住址不能为空");
                return false;
            }
            if (TextUtils.isEmpty(etIdNum.getText().toString().trim())) {
                ToastMsg.showToastMsg(getBaseContext(), "身份证号不能为空");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(etGovernment.getText().toString().trim())) {
                ToastMsg.showToastMsg(getBaseContext(), "签发机关不能为空");
                return false;
            }
            if (TextUtils.isEmpty(etVerifyDate.getText().toString().trim())) {
                ToastMsg.showToastMsg(getBaseContext(), "有效期限不能为空");
                return false;
            }
        }
        return true;
    }

    /**
     * Sends nothing unless validation passes. Front keys are birthday, sex, idno, native,
     * ethnicname and custname; back keys are iddate and policeorg. Birthday, sex and ethnicity
     * always come from the scan result, since they are not editable here. Each value goes out as an
     * escaped JSON string; a value the scan left out goes out as "null".
     */
    public void onClickCommit(View v) {
        if (!validateInput()) {
            return;
        }
        Log.d("jason", "onClickCommit");

        StringBuilder builder = new StringBuilder();
        builder.append("{");
        if (resultData.isFront()) {
            builder.append("\"birthday\"");
            builder.append(":");
            builder.append(JSONObject.quote(String.valueOf(resultData.getBirthday())));
            builder.append(",");
            builder.append("\"sex\"");
            builder.append(":");
            builder.append(JSONObject.quote(String.valueOf(resultData.getSex())));
            builder.append(",");

            builder.append("\"idno\"");
            builder.append(":");
            // Removes the spaces added by formatIdNumber. The scanned ID is used only if the box
            // is then empty, which validation normally prevents.
            String idNo = etIdNum.getText().toString().replaceAll(" ", "");
            builder.append(JSONObject.quote(TextUtils.isEmpty(idNo) ? resultData.getId() : idNo));
            builder.append(",");

            builder.append("\"native\"");
            builder.append(":");
            String address = etAddress.getText().toString();
            // The address is sent as typed, untrimmed, while the ID number has its spaces removed.
            builder.append(JSONObject.quote(TextUtils.isEmpty(address) ? resultData.getAddress() : address));
            builder.append(",");

            builder.append("\"ethnicname\"");
            builder.append(":");
            builder.append(JSONObject.quote(String.valueOf(resultData.getNational())));
            builder.append(",");
            builder.append("\"custname\"");
            builder.append(":");
            String name = etName.getText().toString();
            builder.append(JSONObject.quote(TextUtils.isEmpty(name) ? resultData.getName() : name));
        } else if (!resultData.isFront()) {
            builder.append("\"iddate\"");
            builder.append(":");
            // Back-side values are sent exactly as typed, with no fallback to the scan result.
            builder.append(JSONObject.quote(etVerifyDate.getText().toString()));
            builder.append(",");
            builder.append("\"policeorg\"");
            builder.append(":");
            builder.append(JSONObject.quote(etGovernment.getText().toString()));
        }
        builder.append("}");

        // For a back scan this looks like {"iddate":"…","policeorg":"…"}, with keys in the fixed
        // order appended above.
        String jsonResult = builder.toString();
        Intent intent = new Intent();
        // The caller reads the extras jsonResult and imagePath from the result intent.
        intent.putExtra("jsonResult", jsonResult);
        intent.putExtra("imagePath", imagePath);
        setResult(RESULT_OK,intent);
        finish();
    }
}
