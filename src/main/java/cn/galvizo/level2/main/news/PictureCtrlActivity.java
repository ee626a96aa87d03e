package cn.galvizo.level2.main.news;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.PictureScaleBinding;
import cn.galvizo.level2.main.news.vm.PictureCtrlViewModel;
import cn.galvizo.pf.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

@RouterMap("emstockl2://picturectrlactivity")
public class PictureCtrlActivity extends BaseActivity {

    private PictureCtrlViewModel viewModel;
    private PictureScaleBinding binding;

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener(this::onTitleBarClick);
    }

    private void onTitleBarClick(int where) {
        if (where == 0) finish();
    }

    /**
     * A null bundle or a missing or empty uri loads nothing, so the picture view stays empty.
     */
    private void loadPicture(Bundle b) {
        if (b != null) {
            if (b.containsKey("startW")) {
                b.getInt("startW");
            }

            if (b.containsKey("startH")) {
                b.getInt("startH");
            }
            if (b.containsKey("uri")) {
                String uri = b.getString("uri");
                if (!TextUtils.isEmpty(uri)) {
                    RequestOptions opt = new RequestOptions()
                            .centerCrop()
                            .priority(Priority.HIGH);

                    Glide.with(this)
                            .load(uri)
                            .apply(opt)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    if (drawable != null) {
                                        binding.pictureScaleView.setPicture(drawable, binding.titleBar);

                                        // Forces a redraw with the newly set picture.
                                        binding.pictureScaleView.invalidate();
                                    }
                                }
                            });
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_picturectrl);
        viewModel = ViewModelProviders.of(this).get(PictureCtrlViewModel.class);
        binding.setViewModel(viewModel);
        loadPicture(getIntent().getExtras());
        initTitleBar();
    }
}
