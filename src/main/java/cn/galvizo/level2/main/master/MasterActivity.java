/*
 * Screen opened by the master route. It sets the master layout through data binding without
 * keeping the binding, then places a new MasterFrag as the root fragment in flContent.
 */
package cn.galvizo.level2.main.master;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.pf.R;

@RouterMap("emstockl2://master")
public class MasterActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.master_activity);
        loadRootFragment(R.id.flContent, new MasterFrag());
    }
}
