/*
 * Clickable span for one recognised keyword, drawn red without underline, that routes to that
 * keyword when tapped. A tap must first clear a one-second throttle shared through
 * RecognitionHelper. It is then offered as a JSON map to the router's WFT service. Only when that
 * service returns false does the span open the keyword page itself, after an asynchronous
 * permission check for types 2, 3 and 4, or directly for other types.
 */
package app.wind.recognition;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import logging.Logger2;

import res.ColorIds;

import com.selmetix.lib.active.smartwind.data.SmartKeyWord;

import java.util.Calendar;
import java.util.HashMap;

import router.LiveRouter;

import json.JsonParser;

import channel.ChannelInfo;

import network.HttpClientHolder;

import keyword.KeyWordRepository;

public class KeyWordSpan extends ClickableSpan {

    public final SmartKeyWord word;
    public final Context context;
    public final CharSequence sequence;

    public KeyWordSpan(SmartKeyWord keyWord, Context context, CharSequence sequence) {
        this.word = keyWord;
        this.context = context;
        this.sequence = sequence;
    }

    @Override
    public void onClick(View widget) {
        // Stamps are epoch milliseconds kept in static state, so the throttle covers every span: a
        // tap at 5000 after one accepted at 4500 differs by 500 and is ignored.
        double time = Calendar.getInstance().getTimeInMillis();
        if (time - RecognitionHelper.getLastClickTime() < 1000) {
            return;
        }
        RecognitionHelper.setLastClickTime(time);

        Logger2.d("Dev/RecognitionHelper", "transKeyWords keyWord:" + word.toString());

        HashMap<String, String> map = new HashMap<>();
        map.put("page", "recognition");
        map.put("code", word.code);
        // Sent as the span type code, e.g. keyword type 3 is sent as "14".
        map.put("type", String.valueOf(RecognitionHelper.getSpanTypeCode(word.type)));

        if (LiveRouter.getInstance().getWftService().goWft(context, JsonParser.toJson(map))) {
            return;
        }

        if (word.type == 3 || word.type == 4 || word.type == 2) {
            KeyWordRepository.checkPermission(HttpClientHolder.INSTANCE.getClient(),
                    ChannelInfo.getSessionId(),
                    word.code,
                    new PermissionResultCallback(this));
        } else {
            RecognitionHelper.openKeyWordPage(context, word, sequence.toString());
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(context.getResources().getColor(ColorIds.rtc_red));
        ds.setUnderlineText(false);
    }
}
