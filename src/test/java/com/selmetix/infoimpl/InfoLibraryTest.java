package com.selmetix.infoimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static localservers.Screens.idle;
import static localservers.Screens.started;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetix.info.model.WindInfoDetailJumpModel;
import com.milerix.android.dialog.NewsDetailShareDialog;
import com.selmetix.info.model.WindNaModel;
import com.selmetix.info.model.WindNewsModel;
import com.selmetix.info.model.WindResearchModel;
import com.selmetix.infoimpl.activity.WindInfoActivity;
import com.selmetix.infoimpl.activity.WindInfoPdfActivity;
import com.selmetix.infoimpl.activity.WindPublicOpinionFragment;
import com.selmetix.infoimpl.interface2.impl.InfoFontSizeImpl;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.infoimpl.view.InfoBottomNavigationBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import appcontext.AppContextHolder;
import navigator.ChatNavigator;
import service.ServiceLocator;
import com.billy.android.swipe.SmartSwipeWrapper;
import ui.wui.dialog.CommonAlertDialog;
import wind.android.news.NewsWebViewHelper;
import windinfo.android.brimelin.R;
import windinfo.android.brimelin.WFCAppContext;
import windinfo.android.brimelin.WFCMainLaunchActivity;
import localservers.LocalServers;
import localservers.TestSession;

/**
 * The info library's pages as the running app opens them: the main screen (with a session) opens the
 * PDF page through its route, as a jump to a ".pdf" link does, and the detail screen of a public
 * opinion item through the news opener.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoLibraryTest {

    private WFCMainLaunchActivity main;
    private File pdf;

    @Before
    public void mainScreenWithASession() throws Exception {
        AppContextHolder.setFlag(WFCAppContext.PRIVACY_KEY);
        TestSession.open();
        Intent intent = new Intent().putExtra("showWelcome", false);
        intent.setClass(RuntimeEnvironment.getApplication(), WFCMainLaunchActivity.class);
        main = Robolectric.buildActivity(WFCMainLaunchActivity.class, intent).setup().get();
        idle();
        pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "r1.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void pdfPageRefusesToSaveOrShareAReadOnlyDocument() throws Exception {
        WindInfoPdfActivity page = openPdf(true);
        assertEquals(page.getString(R.string.details), page.navigationBar.getTitleView().getText().toString());
        InfoBottomNavigationBar bar = page.findViewById(R.id.bottomNavigationBar);
        assertEquals(2, bar.getChildCount());

        bar.getViewHolderMap().get("download").getView().performClick();
        assertEquals(page.getString(R.string.info_text_download_denied), ShadowToast.getTextOfLatestToast());
        bar.getViewHolderMap().get("share").getView().performClick();
        assertEquals(page.getString(R.string.info_text_share_denied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pdfPageSavesACopyOfTheDocumentAndSaysWhere() throws Exception {
        WindInfoPdfActivity page = openPdf(false);
        InfoBottomNavigationBar bar = page.findViewById(R.id.bottomNavigationBar);

        bar.getViewHolderMap().get("download").getView().performClick();
        idle();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "R1 report");
        assertTrue(saved.isFile());
        CommonAlertDialog told = (CommonAlertDialog) page.getSupportFragmentManager().findFragmentByTag(CommonAlertDialog.TAG);
        assertNotNull(told);
        assertTrue(told.message.contains(saved.getParent()));
    }

    @Test
    public void pdfPageOpensTheSavedDocumentForThirdPartyReading() throws Exception {
        WindInfoPdfActivity page = openPdf(false);
        InfoBottomNavigationBar bar = page.findViewById(R.id.bottomNavigationBar);
        bar.getViewHolderMap().get("download").getView().performClick();
        idle();
        CommonAlertDialog told = (CommonAlertDialog) page.getSupportFragmentManager().findFragmentByTag(CommonAlertDialog.TAG);
        ((AlertDialog) told.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        // The saved PDF itself, not its folder, is handed over, as a content Uri another app may read.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertTrue(view.getData().toString(), view.getData().getPath().endsWith("/R1 report"));
    }

    @Test
    public void swipeFromTheLeftEdgeClosesThePage() throws Exception {
        WindInfoPdfActivity page = openPdf(true);
        SmartSwipeWrapper wrapper = (SmartSwipeWrapper) ((ViewGroup) page.getWindow().getDecorView()).getChildAt(0);
        int width = wrapper.getWidth();
        assertTrue(width > 0);

        long t = SystemClock.uptimeMillis();
        touch(wrapper, MotionEvent.ACTION_DOWN, t, 5);
        touch(wrapper, MotionEvent.ACTION_MOVE, t + 200, width * 0.4f);
        // past a fifth of the way the "keep as float" target shows
        assertTrue(page.floatView != null && page.floatView.isShowing());
        assertFalse(page.isFinishing());
        touch(wrapper, MotionEvent.ACTION_MOVE, t + 400, width * 0.8f);
        touch(wrapper, MotionEvent.ACTION_UP, t + 600, width * 0.8f);
        assertTrue(page.isFinishing());
    }

    @Test
    public void publicOpinionJumpOpensTheInfoDetailScreenWithItsBottomBar() throws Exception {
        WindInfoActivity page = openPublicOpinionItem();
        assertEquals("NA1", page.getInfoModel().getInfoId());
        assertEquals("城投舆情", page.navigationBar.getTitleView().getText().toString());
        WindPublicOpinionFragment opinion = (WindPublicOpinionFragment) page.getFragment();
        assertEquals(ServerConfig.getInstance().getServerAddress(ServerConfig.WEB_SERVER) + "/Mob.WFT.Web/M/news.html#/RiskOpinion/NA1",
                shadowOf(opinion.getInfoWebView()).getLastLoadedUrl());

        // A public opinion item may not be shared: the bar's share button says so.
        ViewGroup bar = page.findViewById(R.id.bottomNavigationBar);
        bar.getChildAt(0).performClick();
        assertEquals(page.getString(R.string.info_text_share_denied), ShadowToast.getTextOfLatestToast());
        // The style button switches the page between night and day, and names the other one.
        TextView style = (TextView) bar.getChildAt(2);
        boolean night = NewsWebViewHelper.isNightTheme();
        style.performClick();
        assertEquals(!night, NewsWebViewHelper.isNightTheme());
        assertEquals(page.getString(night ? R.string.info_btn_style_black : R.string.info_btn_style_white), style.getText().toString());
    }

    @Test
    public void fontSizePanelZoomsTheInfoPage() throws Exception {
        WindInfoActivity page = openPublicOpinionItem();
        ViewGroup bar = page.findViewById(R.id.bottomNavigationBar);
        bar.getChildAt(1).performClick();
        InfoFontSizeImpl fontSize = (InfoFontSizeImpl) page.getBottomButtons().get(1);
        assertTrue(fontSize.getPopupWindow().isShowing());

        // "大" (the third size) zooms the page's text to 115 percent.
        fontSize.getOptionPanel().getChildAt(2).performClick();
        WindPublicOpinionFragment opinion = (WindPublicOpinionFragment) page.getFragment();
        assertEquals(115, opinion.getInfoWebView().getSettings().getTextZoom());
    }

    @Test
    public void newsShareShowsTheItemsShareCardThatSharesItsText() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.sky.putTable("QueryNewsCode", Collections.singletonMap("newsid", "N7"), Collections.singletonList("doc"),
                    Collections.singletonList(Collections.singletonList("{\"codeDocs\":[{\"codeList\":[\"C7\"]}]}")));
            servers.http.put("/Mob.WFT.Web/api/getNewsShareCode", null, "{\"data\":\"S7\"}");
            assertTrue(SkyProcessor.getInstance().getConnection().connect());
            WindNewsModel news = new WindNewsModel();
            news.setInfoType("01");
            news.setNewsId("N7");
            news.setNewsTitle("Rates held");
            WindInfoDetailJumpModel jump = new WindInfoDetailJumpModel();
            jump.getInfoModels().add(news);
            ServiceLocator.get(ChatNavigator.class).jumpInfoActivity(jump);
            WindInfoActivity page = (WindInfoActivity) started(WindInfoActivity.class);

            // Share asks for the item's news code and share code; with both answers the dialog shows
            // the item's share card, and a tap on it shares the item's text.
            ((ViewGroup) page.findViewById(R.id.bottomNavigationBar)).getChildAt(0).performClick();
            for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() instanceof NewsDetailShareDialog); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue("loaded " + page.getInfoModel().getInfoLoadUrl() + ", dialog " + dialog,
                    dialog instanceof NewsDetailShareDialog && dialog.isShowing());
            assertTrue(new File(page.getCacheDir(), "news_share_card.jpg").length() > 0);
            dialog.findViewById(R.id.display_image).performClick();
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.contains("Rates held") && text.contains(page.getString(R.string.share_by_wind)));
        }
    }

    @Test
    public void researchReportIsCollectedInTheReadersCollection() throws Exception {
        try (LocalServers servers = LocalServers.start()) {
            servers.http.put("/Mob.WFT.Web/api/collect/add", Collections.singletonMap("infoId", "R9"), "{\"data\":true}");
            WindResearchModel report = new WindResearchModel();
            report.setInfoType("05");
            report.setDocId("R9");
            report.setDocTitle("Outlook 2027");
            report.setSiteId("S1");
            WindInfoDetailJumpModel jump = new WindInfoDetailJumpModel();
            jump.getInfoModels().add(report);
            ServiceLocator.get(ChatNavigator.class).jumpInfoActivity(jump);
            WindInfoActivity page = (WindInfoActivity) started(WindInfoActivity.class);

            // Not in the collection (the server holds no state for it); collecting it turns the button over.
            TextView collect = (TextView) ((ViewGroup) page.findViewById(R.id.bottomNavigationBar)).getChildAt(3);
            Thread.sleep(300);
            idle();
            assertEquals(page.getString(R.string.info_btn_collect), collect.getText().toString());
            collect.performClick();
            for (int i = 0; i < 250 && !page.getString(R.string.info_btn_collected).equals(collect.getText().toString()); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(page.getString(R.string.info_btn_collected), collect.getText().toString());
        }
    }

    @Test
    public void researchReportIsReadAloudOnlyWithTheRightToPlayIt() throws Exception {
        WindResearchModel report = new WindResearchModel();
        report.setInfoType("05");
        report.setDocId("R7");
        report.setDocTitle("Outlook 2027");
        report.setSiteId("S1");
        WindInfoDetailJumpModel jump = new WindInfoDetailJumpModel();
        jump.getInfoModels().add(report);
        ServiceLocator.get(ChatNavigator.class).jumpInfoActivity(jump);
        WindInfoActivity page = (WindInfoActivity) started(WindInfoActivity.class);
        TextView play = (TextView) ((ViewGroup) page.findViewById(R.id.bottomNavigationBar)).getChildAt(4);
        assertEquals(page.getString(R.string.info_btn_play), play.getText().toString());

        // a report the reader may not play (permission type 0) is refused
        play.performClick();
        idle();
        assertEquals(page.getString(R.string.info_news_not_play), ShadowToast.getTextOfLatestToast());
        View playerView = page.findViewById(R.id.info_play_view);
        assertEquals(View.GONE, playerView.getVisibility());

        // with the right, the voice player reads it and the player card shows it with its length (12
        // characters at 4 a second)
        ((WindResearchModel) page.getInfoModel()).setPermissionType(1);
        play.performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Outlook 2027", shadowOf(tts).getLastSpokenText());
        idle();
        assertEquals(View.VISIBLE, playerView.getVisibility());
        assertEquals("Outlook 2027", ((TextView) playerView.findViewById(R.id.playTitle)).getText().toString());
        assertEquals("00:03", ((TextView) playerView.findViewById(R.id.playTotalTime)).getText().toString());

        // read to its end, the card's own button reads it again, and a seek to half way reads on from
        // there; the page's button stops it and closes the card
        playerView.findViewById(R.id.playToggle).performClick();
        assertEquals(2, shadowOf(tts).getSpokenTextList().size());
        SeekBar seekBar = playerView.findViewById(R.id.seekBar);
        seekBar.setProgress(1500);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("k 2027", shadowOf(tts).getLastSpokenText());
        play.performClick();
        assertTrue(shadowOf(tts).isStopped());
        idle();
        assertEquals(View.GONE, playerView.getVisibility());
    }

    private WindInfoActivity openPublicOpinionItem() throws InterruptedException {
        // The news opener that the modules find through ServiceLocator, handed a public opinion item
        // as PageJumpFactory hands it for function 922607859999-0001.
        WindNaModel item = new WindNaModel();
        item.setInfoType("10");
        item.setNaId("NA1");
        WindInfoDetailJumpModel jump = new WindInfoDetailJumpModel();
        jump.getInfoModels().add(item);
        jump.setColumnName("城投舆情");
        ServiceLocator.get(ChatNavigator.class).jumpInfoActivity(jump);

        return (WindInfoActivity) started(WindInfoActivity.class);
    }

    private WindInfoPdfActivity openPdf(boolean readOnly) throws InterruptedException {
        WindResearchModel report = new WindResearchModel();
        report.setDocId("R1");
        report.setInfoType("05");
        report.setSiteId("S1");
        ARouter.getInstance().build("/Info/WindInfoPdfActivity")
                .withString("FilePath", pdf.getAbsolutePath())
                .withString("FileName", "R1 report")
                .withSerializable("InfoModel", report)
                .withBoolean("ReadOnly", readOnly)
                .navigation(main);
        return (WindInfoPdfActivity) started(WindInfoPdfActivity.class);
    }

    private static void touch(View view, int action, long time, float x) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, 300, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
