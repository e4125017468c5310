package com.selmetix.peacall.home;

import com.selmetix.lib.active.live.api.LiveDataBean;

import java.util.Collections;
import java.util.List;

import dateutils.DateFormatter;
import io.reactivex.Observable;
import live.api.LiveApi;

/** The live home's first tab: today's roadshows, as the live server lists them by date. */
public class HomeFragmentMain extends HomeLiveListFragment {

    @Override
    protected Observable<List<LiveDataBean>> loadLives() {
        String today = DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd");
        return LiveApi.LiveApiHolder.getApi().queryLiveListByDate(Collections.singletonMap("date", today))
                .map(answer -> answer.code == 0 && answer.data != null ? answer.data : Collections.<LiveDataBean>emptyList());
    }

    @Override
    public String getPageName() {
        return "3C-Home";
    }
}
