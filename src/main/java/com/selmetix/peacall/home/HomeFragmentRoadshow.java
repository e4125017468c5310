package com.selmetix.peacall.home;

import com.selmetix.lib.active.live.api.LiveDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import live.api.LiveApi;
import rtc.api.netservice.CommonList;

/** The live home's "roadshow" tab: all roadshows, live and coming, as the live server lists them (first page). */
public class HomeFragmentRoadshow extends HomeLiveListFragment {
    static final int PAGE_SIZE = 20;

    @Override
    protected Observable<List<LiveDataBean>> loadLives() {
        Map<String, Object> body = new HashMap<>();
        body.put("pageNum", 1);
        body.put("pageSize", PAGE_SIZE);
        return LiveApi.LiveApiHolder.getApi().queryLiveList(body)
                .map(answer -> {
                    CommonList<LiveDataBean> page = answer.code == 0 ? answer.data : null;
                    return page == null ? java.util.Collections.<LiveDataBean>emptyList() : page.list;
                });
    }

    @Override
    public String getPageName() {
        return "RoadshowList";
    }
}
