/*
 * Handles taps on the VIP hint by starting activity "160300" through the fragment's BaseAty for
 * non-anonymous users, and "162000" for anonymous ones.
 */
package cn.galvizo.info.frags;

import cn.galvizo.aty.BaseAty;
import cn.galvizo.info.VipHint;
import cn.galvizo.yminfo.user.YMUser;

final class VipHintListener implements VipHint.OnHintClickListener{
    final VipFrag frag;
    VipHintListener(final VipFrag frag){
        this.frag=frag;
    }

    @Override
    public void onHandlerClicked(){
        if(!YMUser.instance.isLoginByAnonymous()) {
            ((BaseAty)frag.getActivity()).startActivity("160300");
        } else {
            ((BaseAty)frag.getActivity()).startActivity("162000");
        }
    }

}
