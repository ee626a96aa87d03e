/*
 * Holds no state or behaviour of its own; everything comes from BaseViewModel, built with the
 * application.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

public class MncgMyQueryViewModel extends BaseViewModel {
  public MncgMyQueryViewModel(@NonNull Application application) {
    super(application);
  }

}
