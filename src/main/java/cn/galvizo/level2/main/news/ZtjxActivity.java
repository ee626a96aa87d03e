package cn.galvizo.level2.main.news;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.ContainerBinding;
import cn.galvizo.level2.main.news.frags.ZtjxFrag;
import cn.galvizo.pf.R;

@RouterMap("emstockl2://ztjx")
public class ZtjxActivity extends BaseActivity {
    private ContainerBinding binding;

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener(this::onTitleBarClick);
        binding.titleBar.setTitle("主题精选");
    }

    /**
     * Only the back icon in slot 0 closes the screen.
     */
    private void onTitleBarClick(int where) {
        if (where == 0) finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ztjx_activity);
        this.loadRootFragment(R.id.flContainer, new ZtjxFrag());
        initTitleBar();
    }
}
