/*
 * Keeps a picked-image list that always ends with one add button, plus the click handling that
 * grows or shrinks it. Tapping the button asks the hosting MailEditAty to pick an image and
 * inserts that image just before the button. Tapping ivDel on an image removes it. init registers
 * the listener and seeds the button.
 */
package cn.galvizo.level2.mail.pojo

import android.widget.Toast
import app.binding.OnItemEventListener as ItemClickListener
import app.binding.DataProvider as MultiItemProvider
import cn.galvizo.level2.mail.MailEditAty
import cn.galvizo.pf.R

class AddTextItem{
    var provider = object :MultiItemProvider(){
        override fun getLayout(position: Int, data: Any): Int {
            if(data is AddButton){
                return R.layout.add_button_item
            }
            if(data is ImgItem){
                return R.layout.mail_img_item
            }
            return 0
        }
    }
    var event = ItemClickListener { view, item, position ->
        if(item is AddButton){
            // The size counts the button too, so 10 entries means 9 images and blocks further
            // adds.
            if(provider.datas.size>9){
                Toast.makeText(view.context,"最多添加9张图片",Toast.LENGTH_SHORT).show()

            }else{
                (view.context as MailEditAty).pickImage { path, img->
                    // insert before the trailing add button
                    provider.datas.add(provider.datas.size-1,ImgItem(path))
                    provider.notifyDataChanged()
                }
            }

        }else if(item is ImgItem) {
            if(view.id == R.id.ivDel){
                provider.datas.remove(item)
                provider.notifyDataChanged()
            }
        }
    }
    init {
        provider.registerEventListener(event)
        provider.datas.add(AddButton())
    }
}
