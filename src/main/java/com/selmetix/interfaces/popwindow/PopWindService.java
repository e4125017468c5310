/*
 * Looks up the registered IPopWindService and never returns null: when none is registered, it
 * builds a new do-nothing stub on each call.
 */
package com.selmetix.interfaces.popwindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import si.AppContextHolder;

public class PopWindService {
    @NonNull
    public static IPopWindService getService() {
        IPopWindService service = AppContextHolder.getService(IPopWindService.class);
        if (service == null) {
            // The stub reports every add as a success, finds no view and ignores all other calls,
            // so callers need no null check.
            return new IPopWindService() {
                @Override
                public boolean addFloatV(@NonNull FloatV floatV) {
                    return true;
                }

                @Override
                public void removeFloatV(String floatId) {

                }

                @Override
                public void unExpandLayout() {

                }

                @Override
                public void expandLayout() {

                }

                @Override
                public void registerFactory(String floatType, Class<? extends FloatV> factory) {
                }

                @Override
                @Nullable
                public FloatV getFloatV(String floatId) {
                    return null;
                }

                @Override
                public void showHideFloatView() {

                }
            };
        }
        return service;
    }
}
