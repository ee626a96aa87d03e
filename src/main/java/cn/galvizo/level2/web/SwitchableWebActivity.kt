/*
 * Shows a web page whose title bar has arrow buttons that step through a list of pages, wrapping
 * at both ends. initTitleBar builds the url and title lists from intent extras, either
 * comma-separated urls and titles or goodsids filled into a configured template, and then installs
 * the title view. Every page change goes through showPage, which sets the title in state; the
 * callback then copies it into the custom label.
 */
package cn.galvizo.level2.web

import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.view.View
import cn.campusapp.router.annotation.RouterMap
import cn.galvizo.codetable.DbManager
import cn.galvizo.level2.comm.handler.ConfigLoader
import cn.galvizo.level2.databinding.IconTextBinding
import cn.galvizo.pf.R

@RouterMap("emstockl2://switchableWeb", "emstockl2://stock-longhu")
class SwitchableWebActivity : WebActivity() {
    private lateinit var titleBind: IconTextBinding
    var currentIndex = 0
    /**
     * Copies every change of state.title into the custom title label, including the titles set by
     * showPage.
     */
    private val pageChangedCallback: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            titleBind.labelText.text = state.title.get()
        }
    }

    private fun showPage(urls: List<String>?, titles: List<String?>?) {
        // currentIndex%list.size时，不能处理负数的情况，如-1%2=-1
        currentIndex = (currentIndex + urls!!.size) % urls.size
        currentUrl = urls[currentIndex]
        webFragment?.loadUrl(WebUrlBuilder().addCommonParams(currentUrl))
        // Titles are matched to urls by position, and a null entry falls back to a fixed default
        // label.
        titles?.let {
            state.title.set(titles[currentIndex] ?: "示例应用")
        }
    }


    private fun onNextClick(urls: List<String>?, titles: List<String?>?, view: View) {
        currentIndex++
        showPage(urls, titles)
    }

    private fun onPrevClick(urls: List<String>?, titles: List<String?>?, view: View) {
        currentIndex--
        showPage(urls, titles)
    }

    override fun initTitleBar() {
        super.initTitleBar()
        state.title.addOnPropertyChangedCallback(pageChangedCallback)
        val intent = intent
        var urlList: List<String>? = intent?.extras?.getString("urls")?.split(",")
        var titleList: List<String?>? = intent?.extras?.getString("titles")?.split(",")
        val index = intent?.extras?.getString("index")?.toInt() ?: 0

        if (urlList == null) {

            // 未传 urls 时，使用 goodsids 生成地址
            val idList = intent?.extras?.getString("goodsids")?.split(",")
            if (idList != null) {
                runCatching {
                    // Both lists are pre-sized to one entry per goods id and filled by position;
                    // any exception in this block is caught.
                    urlList = List(idList.size){""}
                    titleList = List(idList.size){""}
                    idList.forEachIndexed { i, id ->
                        (urlList as MutableList<String>)[i] = ConfigLoader.configs.systemConfig.longhugg.replace("\${stockId}", id)
                        // 获取名字，当名字可获取时，不在请求中获取了
                        DbManager.getInstance().sqLiteDBHelper.getGoodsById(id.toInt())?.let {
                            (titleList as MutableList<String?>)[i] = "${it.getGoodsName()}  (${it.getGoodsCode()})"
                            state.autoTitle = false
                        }
                    }
                }
            }
        }

        // Without urls or goodsids there is nothing to page through, so no custom title view is
        // set up.
        if (urlList == null) return

        titleBind = DataBindingUtil.inflate(layoutInflater, R.layout.title_switch, null, false)
        titleBind.leftIcon.visibility = if (urlList!!.size > 1) View.VISIBLE else View.GONE
        titleBind.rightIcon.visibility = if (urlList!!.size > 1) View.VISIBLE else View.GONE
        // The starting index comes from the index extra, default 0, and showPage reduces it modulo
        // the list size.
        currentIndex = index
        showPage(urlList, titleList)
        titleHost.titleBar.setCustomTitleView(titleBind.root)
        titleBind.rightIcon.setOnClickListener { view ->
            onNextClick(urlList, titleList, view)
        }
        titleBind.leftIcon.setOnClickListener { view -> onPrevClick(urlList, titleList, view) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the title callback so that state stops updating this activity's label.
        state.title.removeOnPropertyChangedCallback(pageChangedCallback)
    }

    override fun isDefaultEnabled(): Boolean {
        return false
    }
}
