/*
 * Builds a topic screen from two independent cached GET requests, one for the latest articles and
 * one for subjects, each subject carrying its own article list. Each response refills its own
 * buffer, topItems or subjectItems. refreshItems then rebuilds adapter.datas from both, latest
 * first, so the screen comes out the same whichever request finishes first. Subject articles are
 * flagged and given a position within their group so the adapter can choose a grouped layout.
 * refresh starts both loads.
 */
package cn.galvizo.level2.main.news.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.news.pojo.Article;
import cn.galvizo.level2.main.news.pojo.Subject;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import java.util.ArrayList;
import java.util.List;

import json.ComRespMapper;
import rx.android.schedulers.AndroidSchedulers;

public class HTViewModel extends BaseViewModel {


    /**
     * Row that starts a subject group and carries the subject's title.
     */
    public static class SubjectHeader {
        public String title;

        public SubjectHeader(String title) {
            this.title = title;
        }
    }

    /**
     * Marker row with no data, placed above the latest articles.
     */
    public static class LatestHeader {
    }


    private String type;
    public ObservableIntX loadingState = new ObservableIntX();
    /**
     * Separate buffers per request let one response redraw without losing rows loaded by the
     * other.
     */
    private List<Object> topItems = new ArrayList<>();
    private List<Object> subjectItems = new ArrayList<>();

    /**
     * Items of any other class get layout 0 rather than the base adapter's default.
     */
    public PullRefreshAdapter adapter = new PullRefreshAdapter(){

        @Override
        public int getLayout(int viewType, Object item) {
            if (item instanceof LatestHeader) {
                return R.layout.item_topic_header_latest;
            } else if (item instanceof SubjectHeader) {
                return R.layout.item_info_topic_subject_header;
            } else if (item instanceof Article) {
                // Articles from a subject use the grouped article layout; the isSubject flag is
                // set in loadSubjects.
                return ((Article) item).isSubject ? R.layout.item_info_topic_subject_article : R.layout.item_info_topic;
            }
            return 0;
        }
    };

    public HTViewModel(@NonNull Application application) {
        super(application);
    }

    private void loadFreshList() {
        compose(new CachedApiRequest(vmTag)
                .setUrl("https://api.example/news/Article/FreshList")
                .get()
                .flatMap(new ComRespMapper<ComResp<List<Article>>>(new TypeToken<ComResp<List<Article>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<List<Article>>>() {
                    @Override
                    public void onNext(ComResp<List<Article>> listComResp) {
                        adapter.setLoadState(64);
                        // Cleared before filling, so an empty or null detail removes earlier
                        // latest rows and their header.
                        topItems.clear();
                        List<Article> detail = listComResp.detail;
                        // The header is added only together with at least one article.
                        if (!ArrayUtils.isEmptyList(detail)) {
                            topItems.add(new LatestHeader());
                            topItems.addAll(detail);
                        }
                        // Rebuilds the visible list from both buffers, so subject rows loaded
                        // earlier stay after these.
                        refreshItems();
                        loadingState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        adapter.setLoadState(64);
                        loadingState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                    }
                })
        );
    }

    private void loadSubjects() {
        compose(new CachedApiRequest(vmTag)
                .setUrl("https://api.example/news/Article/SubjectList")
                .get()
                .flatMap(new ComRespMapper<ComResp<List<Subject>>>(new TypeToken<ComResp<List<Subject>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<List<Subject>>>() {
                    @Override
                    public void onNext(ComResp<List<Subject>> listComResp) {
                        adapter.setLoadState(64);
                        subjectItems.clear();
                        // A null detail is treated as an empty list, which clears all subject
                        // rows.
                        for (Subject subject : listComResp.detail != null ? listComResp.detail : new ArrayList<Subject>()) {
                            // Subjects with no articles get neither a header nor rows.
                            if (!ArrayUtils.isEmptyList(subject.articleList)) {
                                subjectItems.add(new SubjectHeader(subject.subjectTitle));
                                // For three articles the positions are 1, 2 and 3; for a single
                                // article position 4 is used instead.
                                int size = subject.articleList.size();
                                for (int i = 0; i < size; i++) {
                                    Article article = subject.articleList.get(i);
                                    // Marks the article so getLayout picks the grouped layout.
                                    article.isSubject = true;
                                    // position of the article within its subject group: 4 single, 1 first, 3 last, 2 middle
                                    if (size == 1) {
                                        article.relativePos = 4;
                                    } else if (i == 0) {
                                        article.relativePos = 1;
                                    } else if (i == size - 1) {
                                        article.relativePos = 3;
                                    } else {
                                        article.relativePos = 2;
                                    }
                                    subjectItems.add(article);
                                }
                            }
                        }
                        refreshItems();
                        loadingState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        adapter.setLoadState(64);
                        loadingState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                    }
                }));
    }

    /**
     * Called after each response: clears the adapter list, refills it with latest rows before
     * subject rows, then redraws.
     */
    public void refreshItems() {
        adapter.datas.clear();
        adapter.datas.addAll(topItems);
        adapter.datas.addAll(subjectItems);
        adapter.notifyDataChanged();
    }

    /**
     * Both requests start at once and complete independently.
     */
    public void refresh(boolean isPush) {
        loadFreshList();
        loadSubjects();
    }

    public void setType(String type) {
        this.type = type;
    }
}
