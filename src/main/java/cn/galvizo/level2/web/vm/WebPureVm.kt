/*
 * Empty view model that WebPureAty obtains and binds to its layout.
 */
package cn.galvizo.level2.web.vm

import android.app.Application

import cn.galvizo.level2.comm.BaseViewModel

class WebPureVm(application: Application) : BaseViewModel(application){

}
