/*
 * Lets the user pick one of two network lines for the current server, then closes the app to apply
 * the choice. The choice lives in SystemInfo.instance.urlConfig under a key made from the scheme
 * and host of NetConfig.baseUrl. Line two maps that key to a fixed address; line one removes the
 * entry. ColorState gives the selected option Theme.T6 and the other Theme.T1, and the radio group
 * listener keeps it in step.
 */
package cn.galvizo.level2.widget.urlswitch;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.comm.eventdriven.event.CloseAppEvent;
import cn.galvizo.level2.databinding.ThemeSwitchBinding;
import cn.galvizo.level2.net.NetConfig;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.utils.EventBus;

/**
 * 切换线路的弹窗
 */

public class UrlSwitchDialog extends Dialog {

    private ThemeSwitchBinding binding;
    private Context context;

    private ColorState state;
    /**
     * Text of the radio button the user last checked; it stays null until the user changes the
     * selection, because only the listener sets it.
     */
    private String selectedLine;

    public UrlSwitchDialog(@NonNull Context context) {
        super(context, R.style.YMDialogStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.changedialog, null, false);
        state = new ColorState();
        binding.setItemModel(state);
        setContentView(binding.getRoot());
        bindEvents(context);
    }

    private void bindEvents(final Context context) {
        Uri uri = Uri.parse(NetConfig.baseUrl);
        // Path, port and query are dropped, so only the scheme and host form the key.
        String key = String.format("%s://%s", uri.getScheme(), uri.getHost());
        String line = SystemInfo.instance.urlConfig.get(key);
        // Line one is assumed unless the stored value equals the second-line address exactly; a
        // missing or empty entry counts as line one.
        boolean islineOne = TextUtils.isEmpty(line) || !line.equals("http://ds2.m.quotes.example");
        if (islineOne) {
            state.line1Color.set(Theme.T6);
            state.line2Color.set(Theme.T1);
        } else {
            state.line1Color.set(Theme.T1);
            state.line2Color.set(Theme.T6);
        }
        // The initial check runs before the listener is attached, so it neither fires
        // onCheckedChanged nor sets selectedLine.
        binding.radioGroup.check(islineOne ? R.id.rb1 : R.id.rb2);
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb1) {
                    state.line1Color.set(Theme.T6);
                    state.line2Color.set(Theme.T1);
                } else {
                    state.line1Color.set(Theme.T1);
                    state.line2Color.set(Theme.T6);
                }
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                selectedLine = radioButton.getText().toString();
            }
        });
        binding.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(NetConfig.baseUrl);
                String key = String.format("%s://%s", uri.getScheme(), uri.getHost());
                if (binding.radioGroup.getCheckedRadioButtonId() == R.id.rb1) {
                    SystemInfo.instance.urlConfig.remove(key);
                } else {
                    SystemInfo.instance.urlConfig.put(key, "http://ds2.m.quotes.example");
                }
                // The toast appears only if the user changed the selection in this dialog;
                // confirming the preselected line still closes the app.
                if (!TextUtils.isEmpty(selectedLine))
                    Toast.makeText(context, "成功切换到线路" + selectedLine + ",应用将关闭,请手动重启", Toast.LENGTH_SHORT).show();
                dismiss();
                // CloseAppEvent is posted after dismiss, whether or not the line actually changed.
                EventBus.instance.post(new CloseAppEvent());
            }
        });
    }

}
