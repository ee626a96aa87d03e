/*
 * Hosts the historical five-star list screen. It reads the intent extras into its view model, such
 * as the goods name and id sent by the search screen. It then embeds a SelectHisFiveStarsFrag,
 * whose arguments mark it as opened from this screen and carry that goods id.
 */
package cn.galvizo.level2.analysisresearchfivestars;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.analysisresearchfivestars.vm.SelectHisFiveStarAtyViewModel;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.SelectHisFiveStarAtyBinding;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

@RouterMap("emstockl2://selecthisfivestarsactivity")
public class SelectHisFiveStarsActivity extends BaseActivity {
	private SelectHisFiveStarAtyBinding binding;
	private SelectHisFiveStarAtyViewModel viewModel;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_fivestarhis);
		viewModel = ViewModelProviders.of(this).get(SelectHisFiveStarAtyViewModel.class);
		binding.setViewModel(viewModel);
		// Must run before the fragment bundle is built, because that bundle reads
		// viewModel.goodsId.
		initArguments(getIntent().getExtras());

		initTitleBar();

		SelectHisFiveStarsFrag frag = new SelectHisFiveStarsFrag();
		Bundle fragBundle = new Bundle();
		// Lets the fragment know it was opened from this screen rather than embedded elsewhere.
		fragBundle.putBoolean("fromfivestaraty", true);
		fragBundle.putInt("fromfivestaratystockid", viewModel.goodsId);
		frag.setArguments(fragBundle);
		// The fragment is placed into the frameContraint container of this layout.
		loadRootFragment(R.id.frameContraint, frag);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initTitleBar() {
		binding.titleBar.setIcon(0, R.mipmap.ic_back);
		// Index 0 is the back icon set just above.
		binding.titleBar.setOnClickListener((TitleBar.OnActionClickListener) i -> onTitleBackClick(i));
	}

	private void onTitleBackClick(int index) {
		if (index == 0) {
			finish();
		}
	}

	private void initArguments(Bundle arguments) {
		viewModel.readArguments(arguments);
	}

}
