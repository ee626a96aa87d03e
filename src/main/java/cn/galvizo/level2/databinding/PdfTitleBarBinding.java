/*
 * Abstract binding base that exposes a PDFView from the barteksc pdfviewer library and a TitleBar,
 * with no bindable variables. The constructor forwards to ViewDataBinding and stores both views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.level2.widget.TitleBar;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class PdfTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TitleBar titleBar;

  protected PdfTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PDFView pdfView, TitleBar titleBar) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.pdfView = pdfView;
    this.titleBar = titleBar;
  }

}
