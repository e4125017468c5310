package wind.android.f9.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config.JsonUtils2;
import wind.android.f9.model.TextSegmentWithLineBreaks;
import wind.android.f9.model.TranslationResult;

/**
 * The management analysis text is cut into pieces for the translation server and put back
 * together from its answers: the line breaks stay where they were, a piece the answer leaves out
 * keeps its original text, and a batch that failed keeps all its original pieces.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class OperationAnylisisDetailFragmentTest {

    @Test
    public void translatedTextKeepsLineBreaksAndFallsBackToTheOriginal() {
        OperationAnylisisDetailFragment fragment = new OperationAnylisisDetailFragment();
        List<TextSegmentWithLineBreaks> segments = fragment.splitTextSegments("营收增长，利润下降\n现金充足。", 6);
        assertEquals(3, segments.size());
        assertEquals("营收增长，", segments.get(0).getContent());
        assertEquals("利润下降", segments.get(1).getContent());

        // The server's answer, as JSON: piece "0" translated, piece "1" blank, piece "2" missing.
        TranslationResult first = JsonUtils2.fromJson(
                "{\"translateResult\":[{\"0\":\"Revenue grew, \",\"1\":\" \"}]}", TranslationResult.class);
        String text = fragment.buildTranslatedText(new TranslationResult[]{first}, segments, 5);
        assertEquals("Revenue grew, 利润下降\n现金充足。", text);

        // A failed batch (null) keeps the original of each of its pieces.
        String failed = fragment.buildTranslatedText(new TranslationResult[]{null}, segments, 5);
        assertEquals("营收增长，利润下降\n现金充足。", failed);
    }
}
