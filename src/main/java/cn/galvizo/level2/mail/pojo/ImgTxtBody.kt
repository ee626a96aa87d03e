/*
 * Builds a list provider that gives ImgItem entries the mail image layout and every other type
 * layout 0. init preloads three image items that have no path.
 */
package cn.galvizo.level2.mail.pojo

import app.binding.DataProvider as MultiItemProvider
import cn.galvizo.pf.R

class ImgTxtBody{
    var provider = object :MultiItemProvider(){
        override fun getLayout(position: Int, data: Any): Int {
            if(data is ImgItem){
                return R.layout.mail_img_item
            }
            return 0
        }
    }
    init {
        provider.datas.add(ImgItem())
        provider.datas.add(ImgItem())
        provider.datas.add(ImgItem())
    }
}
