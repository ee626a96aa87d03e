package cn.galvizo.level2.main.brunt;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.pf.R;

/**
 * Hosts BruntFrag as the only root fragment in flRoot.
 */
@RouterMap("emstockl2://zhuli")
public class BruntActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brunt_activity);
        loadRootFragment(R.id.flRoot, new BruntFrag());
    }

}
