package com.selmetix.lib.active.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.selmetix.peacall.live.detail.CommonLiveHandle;
import com.selmetix.peacall.live.detail.LiveHandleFactory;
import com.selmetix.peacall.live.room.LiveRoomViewModel;
import com.selmetix.peacall.live.room.api.data.LiveNoPermissionMeta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appcontext.AppContextHolder;
import localservers.LocalServers;
import windinfo.android.brimelin.R;

/**
 * The user certification that a live room asks for (its no-permission prompt, code 601133), opened
 * through the live router: a quick certification with the Wind account, and an application with a
 * business card, each sent to the live server's replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCertificationTest {
    private AppCompatActivity room;
    private ShadowActivity.IntentForResult opened;

    @Before
    public void roomPromptOpensTheCertification() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false);
        room = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonLiveHandle handle = LiveHandleFactory.INSTANCE.create(room);
        LiveNoPermissionMeta meta = new LiveNoPermissionMeta();
        meta.code = 601133;
        new ViewModelProvider(room).get(LiveRoomViewModel.class).noPermissionMeta.setValue(meta);
        handle.showNoPermission(meta);
        shadowOf(Looper.getMainLooper()).idle();
        prompt().requireView().findViewById(R.id.btn_certificate).performClick();
        opened = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(UserCertificationActivity.class.getName(), opened.intent.getComponent().getClassName());
    }

    private DialogFragment prompt() {
        return (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveNoPermissionFragment");
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void quickCertificationThatPassesClosesTheRoomsPrompt() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/userCertificate/addWindUserCeretApplication", Collections.emptyMap(), "{\"code\":0,\"data\":{\"status\":50}}");
            UserCertificationActivity page = Robolectric.buildActivity(UserCertificationActivity.class, opened.intent).setup().get();

            page.findViewById(R.id.btn_quick_auth).performClick();
            idleUntil(page::isFinishing);
            assertTrue(page.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            assertEquals(page.getString(R.string.wind_quick_auth_success), ShadowToast.getTextOfLatestToast());

            shadowOf(room).receiveResult(opened.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(prompt());
        }
    }

    @Test
    public void cardApplicationNeedsThePhotoAndEveryFieldThenUploadsTheCardAndSendsIt() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/RTCWeb/file/uploadImage", Collections.emptyMap(), "{\"code\":0,\"data\":{\"iconId\":\"card-1\"}}");
            Map<String, String> application = new HashMap<>();
            application.put("name", "Ann Lee");
            application.put("company", "Acme Capital");
            application.put("title", "Analyst");
            application.put("namecardUrl", "card-1");
            servers.http.put("/RTCWeb/userCertificate/userAuthenApplicationCreate", application, "{\"code\":0,\"data\":{}}");
            UserCertificationActivity page = Robolectric.buildActivity(UserCertificationActivity.class, opened.intent).setup().get();

            page.findViewById(R.id.btn_submit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page.getString(R.string.pls_take_card), ShadowToast.getTextOfLatestToast());

            // The card: the system's picker hands back a photo, which the page shows with the form.
            page.findViewById(R.id.ly_card).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            File photo = File.createTempFile("card", ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            View card = page.findViewById(R.id.img_card);
            idleUntil(() -> card.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, page.findViewById(R.id.ll_info_container).getVisibility());

            field(page, R.id.input_name).setText("Ann Lee");
            page.findViewById(R.id.btn_submit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page.getString(R.string.pls_fill) + page.getString(R.string.user_auth_company), ShadowToast.getTextOfLatestToast());

            field(page, R.id.input_company).setText("Acme Capital");
            field(page, R.id.input_title).setText("Analyst");
            page.findViewById(R.id.btn_submit).performClick();
            idleUntil(page::isFinishing);
            assertTrue(page.isFinishing());
            assertEquals(page.getString(R.string.cerification_submit_success), ShadowToast.getTextOfLatestToast());
        }
    }

    private static EditText field(Activity page, int id) {
        return page.findViewById(id).findViewById(R.id.etValue);
    }
}
