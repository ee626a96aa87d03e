/*
 * Turns a news channel description into the fragment that shows it, choosing the fragment class by
 * the channel's numeric id. Known ids get their own fragment classes. Every other id gets a
 * GeneralFrag fed with the channel's parameter callback and name. Any result that is a UrlHolder
 * also receives the channel URL.
 */
package cn.galvizo.level2.main.news.logic;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.main.news.frags.GDFrag;
import cn.galvizo.level2.main.news.frags.GeneralFrag;
import cn.galvizo.level2.main.news.frags.GongGaoFrag;
import cn.galvizo.level2.main.news.frags.HTFrag;
import cn.galvizo.level2.main.news.frags.JPFrag;
import cn.galvizo.level2.main.news.frags.UrlHolder;
import cn.galvizo.level2.main.news.frags.WxybFrag;
import cn.galvizo.level2.pojo.InfoRootElementResult;
import cn.galvizo.video.SZPXFrag;

public class NewsFragmentFactory {
    public static BaseFrag createFragment(InfoRootElementResult item) {
        BaseFrag fragment = null;
        // Ids 102, 103, 107, 108, 109 and 110 each map to one fragment class. For example, the
        // channel list in NewsUtil uses 1000 and 1001, and those fall to the default branch.
        switch (item.id) {
            case 102:
                fragment = new JPFrag();
                break;
            case 103:
                fragment = new GongGaoFrag();
                break;
            case 107:
                fragment = new GDFrag();
                break;
            case 108:
                // 话题
                fragment =  new HTFrag();
                break;
            case 109:
                // 视频
                fragment =  new SZPXFrag();
                break;
            case 110:
                //五星研报
                fragment = new WxybFrag();
                break;
            default:
                // paramGet is the per-channel parameter supplier. For the "自选" channel it rebuilds
                // the stock id list on each call.
                fragment = new GeneralFrag().withCallback(item.paramGet).withTitle(item.name);
                break;
        }
        // This runs after the switch, so any fragment type that implements UrlHolder gets
        // item.url, including the default GeneralFrag. The URL may be null, as for channels built
        // with a null URL.
        if (fragment instanceof UrlHolder) {
            ((UrlHolder) fragment).setUrl(item.url);
        }
        return fragment;
    }
}
