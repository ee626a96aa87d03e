/*
 * Shows a popup listing indicator names and reports the chosen name through a callback. The
 * constructor fills the titles and indicators, builds the bound layout, then loads both lists into
 * one adapter with the titles first. Tapping an item or the header label dismisses the popup
 * before calling onItemSelected with the picked string. A scroll listener toggles two hint icons
 * depending on whether the list can scroll further up or down.
 */
package cn.galvizo.level2.quote.view

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import app.binding.DataProvider
import app.binding.OnItemEventListener

import cn.galvizo.level2.databinding.Ind2SelectPopBindingImpl
import cn.galvizo.level2.util.DisplayUtil
import cn.galvizo.level2.util.Theme
import cn.galvizo.pf.R

import data.Goods

class IndicatorSelectPopup(context: Context, goods: Goods, i: Int) : PopupWindow(context) {

    private val adapter: IndicatorItemAdapter = IndicatorItemAdapter()
    /**
     * Receives the chosen name; its Boolean result is not read here, and nothing happens if it is
     * unset.
     */
    var onItemSelected: ((indicator: String) -> Boolean)? = null
    /**
     * The item's data is the displayed string itself, so toString hands the caller that name.
     */
    private val itemClickListener = OnItemEventListener { view, data, position ->
        dismiss()
        onItemSelected?.invoke(data.toString())
    }
    private val titles = ArrayList<String>()
    private val indicators = ArrayList<String>()

    class IndicatorItemAdapter : DataProvider() {
        override fun getLayout(position: Int, data: Any): Int {
            return R.layout.ind2_pop_item
        }
    }

    init {
        // Must run before the adapter is filled below, otherwise the list would be empty.
        initData()
        setBackgroundDrawable(Theme.getDrawable(R.drawable.ic_ind2_select_bg))
        isOutsideTouchable = true

        // The 120 dp width is converted to pixels and scaled by the theme's UI scale; for example
        // 360 px at scale 1.5 gives 540, truncated by toInt.
        val popupWidth = DisplayUtil.dpToPxWith(context, 120f) * Theme.UI_SCALE.get()
        width = popupWidth.toInt()
        isFocusable = true
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        val binding = DataBindingUtil.inflate<Ind2SelectPopBindingImpl>(
            LayoutInflater.from(context),
            R.layout.ind2_select_pop,
            null,
            false
        )
        // The header names VOL when i is 2 and MACD for any other value; the label's click handler
        // below reuses the same choice.
        binding.label.text = "" + if (i == 0x2) "VOL" else "MACD"
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding.setItem(adapter)
        contentView = binding.root
        adapter.datas.addAll(titles)
        // Ten titles followed by 25 indicators give 35 rows in that order.
        adapter.datas.addAll(indicators)
        adapter.registerEventListener(itemClickListener)
        binding.label.setOnClickListener { view ->
            dismiss()
            onItemSelected?.invoke(if (i == 0x2) "VOL" else "MACD")
        }
        binding.recyclerView.addOnScrollListener(ScrollVisibilityListener(binding))
    }

    private fun initData() {
        titles.add("北上资金买卖净额")
        titles.add("北上资金持股占比")
        titles.add("沪深港通买卖净额")
        titles.add("资金博弈")
        titles.add("大单比率")
        titles.add("资金流变")
        titles.add("筹码聚散")
        titles.add("超级资金")
        titles.add("大户资金")
        titles.add("散户资金")

        indicators.add("VOL")
        indicators.add("MACD")
        indicators.add("KDJ")
        indicators.add("RSI")
        indicators.add("WR")
        indicators.add("VR")
        indicators.add("DMI")
        indicators.add("DMA")
        indicators.add("TRIX")
        indicators.add("BRAR")
        indicators.add("CR")
        indicators.add("OBV")
        indicators.add("ASI")
        indicators.add("EMV")
        indicators.add("CCI")
        indicators.add("ROC")
        indicators.add("MTM")
        indicators.add("PSY")
        indicators.add("SAR")
        indicators.add("BOLL")
        indicators.add("FSL")
        indicators.add("成交额")
        indicators.add("按部就班")
        indicators.add("龙腾四海")
        indicators.add("趋势顶底")
    }

    // Hides the scroll hints once the list reaches its top or bottom end
    class ScrollVisibilityListener(private val binding: Ind2SelectPopBindingImpl) : RecyclerView.OnScrollListener() {
        /**
         * Runs only on scroll state changes, so both icons keep their layout visibility until the
         * first scroll; at the top rightIcon is hidden, at the bottom leftIcon.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val top = !recyclerView.canScrollVertically(-1)
            val bottom = !recyclerView.canScrollVertically(1)
            binding.rightIcon.visibility = if (top) View.GONE else View.VISIBLE
            binding.leftIcon.visibility = if (bottom) View.GONE else View.VISIBLE
        }
    }
}
