package wind.android.selfstocknews.news.activity;

// Proposed for src/test/java/wind/android/selfstocknews/news/activity/SelfNewsDetailFactoryTest.java

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.base.windinfo.model.SubjectTitleModel;
import com.selmetix.info.model.WindInfoDetailJumpModel;
import com.selmetix.init.component.ComponentFactory;
import com.selmetix.init.jump.interceptor.IJumpFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import navigator.ChatNavigator;
import wi.JumpParams;

/**
 * A push or a shared WeChat link to a news item ("/News/news_detail_extend") opens the news detail
 * page through the jump factory the app loads, with the kind and item the link names.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfNewsDetailFactoryTest {
    private final List<Object> opened = new ArrayList<>();
    private final List<String> types = new ArrayList<>();
    private IJumpFactory factory;

    @Before
    public void setUp() {
        ComponentFactory.register(ChatNavigator.class, new ChatNavigator() {
            @Override
            public void jumpInfoActivity(WindInfoDetailJumpModel detailModel) {
                types.add(detailModel.getInfoType());
                opened.add(detailModel.getInfoModels().get(0));
            }

            @Override
            public void jumpInfoActivity(String type, NewsTitleModel model) {
                types.add(type);
                opened.add(model);
            }
        });
        for (IJumpFactory f : ComponentFactory.loadServiceList(IJumpFactory.class)) {
            if (f instanceof SelfNewsDetailFactory) {
                factory = f;
            }
        }
        assertNotNull("SelfNewsDetailFactory is not registered as an IJumpFactory", factory);
    }

    @Test
    public void researchPushOpensTheReportKindForTheNewsId() {
        Bundle extras = new Bundle();
        extras.putString("newsid", "12345");
        extras.putString("pushType", "researchModel");
        extras.putString("newstitle", "Title");

        assertTrue(factory.processWithPath(RuntimeEnvironment.getApplication(),
                "/News/news_detail_extend", "pushType", new JumpParams(extras)));

        assertEquals("05", types.get(0));
        NewsTitleModel model = (NewsTitleModel) opened.get(0);
        assertEquals("12345", model.newsId);
        assertEquals("Title", model.title);
    }

    @Test
    public void sharedSubjectLinkOpensTheSubjectWithItsAddress() {
        Bundle extras = new Bundle();
        extras.putString("weixinclick_news", "subjectModel$S1$2026-12-16$http://example.invalid/s1$9$Subject");

        assertTrue(factory.processWithPath(RuntimeEnvironment.getApplication(),
                "/News/news_detail_extend", "weixin", new JumpParams(extras)));

        assertEquals("01", types.get(0));
        SubjectTitleModel subject = (SubjectTitleModel) opened.get(0);
        assertEquals("S1", subject.subjectId);
        assertEquals("http://example.invalid/s1", subject.snap);
        assertEquals("Subject", subject.title);
        assertEquals(1, subject.sourcetype);
    }
}
