/*
 * Runs when the user confirms the dialog shown after binding, and logs in again with the current
 * user's data according to their login type.
 */
package cn.galvizo.aty.syst;

import android.view.View;

import cn.galvizo.std.view.LoadingDialog;
import cn.galvizo.utils.LoginHelper;
import cn.galvizo.yminfo.user.YMUser;
import cn.galvizo.pkg.YMLoginPackage;

final class DialogConfirmListener
        implements View.OnClickListener
{
    final FindPwdByAnswerAty aty;

    DialogConfirmListener(FindPwdByAnswerAty aty)
    {
        this.aty = aty;
    }

    @Override
    public final void onClick(View view)
    {
        // Type 1 logs in with flag true and types 4 and 5 with false; any other type makes the
        // confirm button do nothing.
        switch (YMUser.instance.getLoginType())
        {
            case 1:
                login(true);
                break;
            case 4:
                login(false);
                break;
            case 5:
                login(false);
                break;
            default:
                break;
        }
    }

    // 显示等待遮罩并用当前用户重新登录
    private void login(boolean loginFlag)
    {
        // A dialog that is already showing is reused. The activity's dismissLoading closes it and
        // resets the field to null when a SyncEvent arrives.
        if (this.aty.loadingDialog == null)
        {
            this.aty.loadingDialog = new LoadingDialog(this.aty);
            this.aty.loadingDialog.show();
        }
        YMLoginPackage loginPackage = new YMLoginPackage(YMUser.instance);
        LoginHelper loginHelper = new LoginHelper(this.aty);
        loginHelper.login(loginPackage, loginFlag);
    }
}
