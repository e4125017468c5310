package wind.wm.manager.builder.tail;

import com.google.gson.Gson;
import com.selmetix.log.log1.Logger;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import kotlin.Triple;
import wind.net.model.response.MessageInfo;
import wind.wm.model.ChatMessageModel;

/**
 * The tail of a 1.3 message: its @ mentions, quote, smart-service language and first send time.
 * On the wire it is this model as JSON, Base64-encoded into the message's last field; {@link #d}
 * reads the decoded JSON back and {@link #build} writes it.
 */
public class TailModel implements Serializable {

    private static final Gson GSON = new Gson();

    private TailSubType.AT atModel;
    private TailSubType.Quote quoteModel;
    private TailSubType.SmartService smartServiceModel;
    private TailSubType.Time timeModel;

    public TailSubType.AT getAtModel() {
        return atModel;
    }

    public void setAtModel(TailSubType.AT atModel) {
        this.atModel = atModel;
    }

    public TailSubType.Quote getQuoteModel() {
        return quoteModel;
    }

    public void setQuoteModel(TailSubType.Quote quoteModel) {
        this.quoteModel = quoteModel;
    }

    public TailSubType.SmartService getSmartServiceModel() {
        return smartServiceModel;
    }

    public void setSmartServiceModel(TailSubType.SmartService smartServiceModel) {
        this.smartServiceModel = smartServiceModel;
    }

    public TailSubType.Time getTimeModel() {
        return timeModel;
    }

    public void setTimeModel(TailSubType.Time timeModel) {
        this.timeModel = timeModel;
    }

    /** Puts one sub type into its slot; a later one of the same kind replaces an earlier one. */
    public TailModel add(TailSubType item) {
        if (item instanceof TailSubType.AT) {
            atModel = (TailSubType.AT) item;
        } else if (item instanceof TailSubType.Quote) {
            quoteModel = (TailSubType.Quote) item;
        } else if (item instanceof TailSubType.SmartService) {
            smartServiceModel = (TailSubType.SmartService) item;
        } else if (item instanceof TailSubType.Time) {
            timeModel = (TailSubType.Time) item;
        }
        return this;
    }

    /** The tail as the JSON text that goes (Base64-encoded) into the message. */
    public String build() {
        return GSON.toJson(this);
    }

    /** The JSON tail text holding the given sub types. */
    public static String build(List<? extends TailSubType> items) {
        TailModel model = new TailModel();
        if (items != null) {
            for (TailSubType item : items) {
                model.add(item);
            }
        }
        return model.build();
    }

    /**
     * Reads a decoded tail. An empty or unreadable tail gives an empty model, never null, so
     * callers can read its slots directly.
     */
    public static TailModel parse(String tail) {
        if (tail == null || tail.isEmpty()) {
            return new TailModel();
        }
        try {
            TailModel model = GSON.fromJson(tail, TailModel.class);
            return model == null ? new TailModel() : model;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.builder.tail.TailModel", e);
            return new TailModel();
        }
    }

    /**
     * The quote that replying to this message sends: the text shown above the input, the quote
     * of the message (its tag, sender, send time and original encoded message) and its parsed
     * body. Null for a message that has no original message to quote.
     */
    public static Triple<String, TailSubType.Quote, MessageInfo> parseQuote(ChatMessageModel message) {
        try {
            if (message == null || message.getOriginalMsg() == null || message.getOriginalMsg().isEmpty()) {
                return null;
            }
            long sendTime;
            try {
                sendTime = Long.parseLong(message.getMsgDate());
            } catch (NumberFormatException e) {
                sendTime = 0L;
            }
            TailSubType.Quote.Item item = new TailSubType.Quote.Item(
                    message.getMsgTag(), message.getSenderId(), sendTime, message.getOriginalMsg());
            String text = message.getTextContent() == null ? "" : message.getTextContent();
            return new Triple<>(text, new TailSubType.Quote(Collections.singletonList(item)), message.getMessageInfo());
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.builder.tail.TailModel", e);
            return null;
        }
    }
}
