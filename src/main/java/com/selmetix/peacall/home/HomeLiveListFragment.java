package com.selmetix.peacall.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.lib.active.live.list.LiveListAdapter;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import mainthread.MainSchedulers;
import observer.ResponseObserver;
import res.R;
import schedulers.IoScheduler;
import tracking.PageSource;

/**
 * A live home tab that lists roadshows from the live server (LiveListAdapter: a tap opens the
 * roadshow's live room, telling it this page); "no roadshows" when the server has none or does
 * not answer.
 */
public abstract class HomeLiveListFragment extends BaseHomeFragment implements PageSource {

    private LiveListAdapter adapter;
    private RecyclerView list;
    private TextView empty;
    private ResponseObserver<List<LiveDataBean>> loading;

    /** The roadshows the page lists, from the live server. */
    protected abstract Observable<List<LiveDataBean>> loadLives();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib_home_fragment_live_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.home_live_list);
        empty = view.findViewById(R.id.home_live_empty);
        empty.setText(R.string.lib_home_live_empty);
        adapter = new LiveListAdapter(requireContext(), this);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        refresh();
    }

    @Override
    public void refresh() {
        if (adapter == null) {
            return;
        }
        if (loading != null) {
            loading.dispose();
        }
        ResponseObserver<List<LiveDataBean>> observer = new ResponseObserver<List<LiveDataBean>>() {
            @Override
            public void onNext(List<LiveDataBean> lives) {
                show(lives);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                show(Collections.emptyList());
            }
        };
        loading = observer;
        loadLives().subscribeOn(IoScheduler.io()).observeOn(MainSchedulers.mainThread()).subscribe(observer);
    }

    private void show(List<LiveDataBean> lives) {
        if (list == null || getView() == null) {
            return;
        }
        adapter.setData(lives);
        empty.setVisibility(lives.isEmpty() ? View.VISIBLE : View.GONE);
        list.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroyView();
    }
}
