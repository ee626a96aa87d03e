/*
 * Shows a title bar with back and search actions, and hosts a CLFrag in frameRoot as the page
 * content.
 */
package cn.galvizo.level2.main.master;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.FrameTitleBarBinding;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

@RouterMap("emstockl2://ceLue")
public class ClActivity extends BaseActivity {
    private FrameTitleBarBinding binding;

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setIcon(3, R.mipmap.btn_search);
        binding.titleBar.setOnClickListener((TitleBar.OnActionListener) (item) -> onTitleBarAction(item));
        binding.titleBar.setTitle("策略");
    }

    private void onTitleBarAction(int action) {
        // Action 0 is the back icon set in initTitleBar and closes the page; action 3 is the
        // search icon and opens route 10100.
        switch (action) {
            case 0:
                this.finish();
                break;
            case 3:
                AppRouter.pageRoute(10100).open();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cl);
        initTitleBar();
        // The fragment is loaded after the title bar is set up, into the frameRoot container of
        // activity_cl.
        loadRootFragment(R.id.frameRoot, new CLFrag());
    }
}
