/*
 * Holds a mutable list of TopResp entries, starting empty.
 */
package cn.galvizo.level2.intelligent.item;

import cn.galvizo.level2.intelligentxuangu.pojo.TopResp;

import java.util.ArrayList;
import java.util.List;

public class TopListViewModel {

    public List<TopResp> topItems = new ArrayList<>();
}
