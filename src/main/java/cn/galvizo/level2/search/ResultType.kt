/*
 * Captures the full generic reply type at runtime so Gson can parse it.
 */
package cn.galvizo.level2.search

import cn.galvizo.level2.longhu.pojo.SearchResultItem
import com.google.gson.reflect.TypeToken
import data.ComResp

class ResultType : TypeToken<ComResp<List<SearchResultItem>>>(){

}
