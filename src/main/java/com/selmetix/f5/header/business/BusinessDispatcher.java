/*
 * Maps input model classes to the business classes that handle them, and on attach lazily creates
 * one business instance per business class. The static table is filled once when the class loads.
 * Two model classes can share a business class, so attaching the second finds the cached instance
 * and does nothing. A new instance is bound to the lifecycle owner and view model in a task posted
 * to the main thread, so bind runs after attach returns, not inline.
 */
package com.selmetix.f5.header.business;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LifecycleOwner;

import com.selmetix.f5.base.live.BaseViewModel;
import com.selmetix.f5.header.view.charts.trend.business.F5HisTrendBusiness;
import com.selmetix.f5.header.view.charts.trend.business.F5TrendVolumeBusiness;
import com.selmetix.f5.header.view.charts.trend.model.F5TrendVolumeOutModel;
import com.selmetix.f5.header.view.charts.trend.model.in.F5TrendInSubModel;
import com.selmetix.f5.header.view.charts.trend.model.in.F5TrendInUnSubModel;
import com.selmetix.f5.header.view.charts.trend.model.in.F5TrendVolumeInModel;
import com.selmetix.log.log1.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import f5business.BaseBusiness;
import businesscore.BusinessTableContract;

public class BusinessDispatcher implements BusinessTableContract {
    /**
     * model-business映射
     */
    public final static Map<Class<?>, Class<? extends BaseBusiness>> modelToBusinessMap = new ConcurrentHashMap<>();

    static {
        modelToBusinessMap.put(F5TrendInSubModel.class, F5HisTrendBusiness.class);
        modelToBusinessMap.put(F5TrendInUnSubModel.class, F5HisTrendBusiness.class);
        modelToBusinessMap.put(F5TrendVolumeInModel.class, F5TrendVolumeBusiness.class);
        modelToBusinessMap.put(F5TrendVolumeOutModel.class, F5TrendVolumeBusiness.class);
    }

    /**
     * Keyed by business class rather than model class, so F5TrendInSubModel and
     * F5TrendInUnSubModel share one F5HisTrendBusiness per dispatcher.
     */
    public final Map<Class<?>, BaseBusiness> businessInstances = new ConcurrentHashMap<>();

    @Nullable
    private static BaseBusiness createBusiness(Class<?> modelClass) {
        try {
            Class<? extends BaseBusiness> clz = modelToBusinessMap.get(modelClass);
            if (clz != null) {
                return clz.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(BusinessDispatcher.class.getName(), e);
        }
        return null;
    }

    private static void observeBusiness(BaseBusiness business, LifecycleOwner lifecycleOwner, BaseViewModel model) {
        business.bind(lifecycleOwner, model);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void attach(@NonNull final LifecycleOwner lifecycleOwner, @NonNull final BaseViewModel model, @NonNull Class<?> modelClass) {
        // Model classes absent from the table are ignored without any log.
        Class<? extends BaseBusiness> clz = modelToBusinessMap.get(modelClass);
        if (clz != null && businessInstances.get(clz) == null) {
            BaseBusiness business = createBusiness(modelClass);
            if (business != null) {
                // Cached before binding, so a later attach for any model of the same business
                // skips creation even if bind has not run yet.
                businessInstances.put(clz, business);
                // Bind is deferred to the main thread through ArchTaskExecutor, a restricted API,
                // which is why that lint warning is suppressed.
                ArchTaskExecutor.getInstance().postToMainThread(() -> observeBusiness(business, lifecycleOwner, model));
            }
        }
    }
}
