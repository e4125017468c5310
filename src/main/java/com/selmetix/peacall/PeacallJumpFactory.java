package com.selmetix.peacall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.selmetix.init.jump.interceptor.IJumpFactory;
import com.selmetix.peacall.home.PeacallHomeActivity;

import java.util.List;

import wi.JumpConfig;
import wi.JumpMeta;
import wi.JumpParams;

/**
 * The live module's jumps: function 922601750003 (the Wind Live card's "more", the H5 pages'
 * "all live") opens the live home PeacallHomeActivity with the jump's extras (for example the
 * card's columnId, or the home's "defaultTab").
 */
@AutoService(IJumpFactory.class)
public class PeacallJumpFactory implements IJumpFactory {
    public static final String LIVE_HOME = "922601750003";

    @Override
    public void configJumpMeta(@NonNull List<JumpConfig<? extends JumpMeta>> configs) {
    }

    @Override
    public boolean processWithFucId(@NonNull Context context, @NonNull String fucId,
                                    @NonNull String title, @NonNull JumpParams jumpParams) {
        if (!LIVE_HOME.equals(fucId)) {
            return false;
        }
        Intent intent = new Intent(context, PeacallHomeActivity.class);
        if (jumpParams.getExtras() != null) {
            intent.putExtras(jumpParams.getExtras());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
