/*
 * Opens the file named by the intent's "path" extra in the layout's pdfView, and offers a
 * title-bar action that opens the same path in another app.
 */
package cn.galvizo.level2.filereader;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.PdfTitleBarBinding;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.io.File;

@RouterMap("emstockl2://fileReader")
public class FileReaderActivity extends BaseActivity {

    private PdfTitleBarBinding binding;

    private String filePath, fileSuffix;

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setIcon(3, Theme.img_icon_3rd_app);
        binding.titleBar.setTitle("文件查看");
        // Clicks report the icon position, so the positions handled in onTitleBarClick must match
        // the slots given icons above.
        binding.titleBar.setOnClickListener(this::onTitleBarClick);
    }

    private void onTitleBarClick(int position) {
        switch (position) {
            case 0:
                finish();
                break;
            case 3:
                FileOpenHelper.openWithThirdApp(this, filePath);
                break;
            default:
                break;
        }
    }

    private void openFile() {
        // The PDF view reads the file through java.io.File, so the path must be a local filesystem
        // path.
        binding.pdfView.fromFile(new File(filePath)).load();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (PdfTitleBarBinding) DataBindingUtil.setContentView(this, R.layout.act_file_reader);

        initTitleBar();
        // filePath is read after the title bar is set up; this works because onTitleBarClick reads
        // the field only when a click happens.
        filePath = getIntent().getStringExtra("path");
        fileSuffix = getIntent().getStringExtra("suffix");
        SafeRunner.runSafely(this::openFile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
