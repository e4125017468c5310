package com.selmetix.peacall.home;

import com.selmetix.lib.active.live.api.LiveDataBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import live.api.LiveApi;
import rtc.api.netservice.CommonList;

/** The live home's "mine" tab: the roadshows the user registered for (first page). */
public class HomeFragmentMine extends HomeLiveListFragment {

    @Override
    protected Observable<List<LiveDataBean>> loadLives() {
        Map<String, Object> body = new HashMap<>();
        body.put("pageNum", 1);
        body.put("pageSize", HomeFragmentRoadshow.PAGE_SIZE);
        return LiveApi.LiveApiHolder.getApi().queryMyJoinLiveList(body)
                .map(answer -> {
                    CommonList<LiveDataBean> page = answer.code == 0 ? answer.data : null;
                    return page == null ? Collections.<LiveDataBean>emptyList() : page.list;
                });
    }

    @Override
    public String getPageName() {
        return "3C-Mine";
    }
}
