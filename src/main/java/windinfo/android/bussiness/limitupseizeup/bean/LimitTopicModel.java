/*
 * Holds one topic and adapts it to the theme tag view model, turning its hot value into a bubble
 * radius and its hex color into an ARGB color. It also builds two text labels from the topic and
 * stock count. Its natural ordering puts the hottest topics first when a list is sorted.
 */
package windinfo.android.bussiness.limitupseizeup.bean;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selmetix.f5.bottom.view.model.AbsThemeTagViewModel;

import java.util.Locale;

public class LimitTopicModel extends AbsThemeTagViewModel implements Comparable<LimitTopicModel> {

    private static final String TAG_NAME_FORMAT = "%s\n%d";
    private static final String TAG_NAME_FORMAT2 = "%s %d ";

    private String color;

    private String topic;

    private double topicHot;

    private int topicId;

    private int stockNum;

    private int approvalStatus;

    private int topicStatus;


    public int getApprovalStatus() {
        return approvalStatus;
    }

    public String getColor() {
        return color;
    }

    @Override
    public int getDisplayDrawable() {
        return 0;
    }

    @Override
    public double getRadius() {
        // Hot values of 7 or more take the full maximum radius and values of 0 or less take the
        // minimum, both multiplied by mScaleFactor.
        if(topicHot >= 7){
            return mMaxRadius * mScaleFactor;
        }else if(topicHot <= 0){
            return mMinRadius * mScaleFactor;
        }
        // In between, the radius grows linearly over a span of 8.5; for example, min 10, max 30
        // and hot 3.4 give 10 + 20 * 3.4 / 8.5 = 18 before scaling. The cap below keeps the scaled
        // result no larger than the scaled maximum.
        double result = mMinRadius + (mMaxRadius-mMinRadius) * topicHot/8.5;
        result *= mScaleFactor;
        return result > (mMaxRadius*mScaleFactor) ? (mMaxRadius*mScaleFactor):result;
    }

    public int getStockNum() {
        return stockNum;
    }

    @Override
    public String getTag2String() {
        String result2 = "";
        try {
            // Gives "topic count " with a trailing space. On a formatting exception the empty
            // string is returned instead.
            result2 = String.format(Locale.getDefault(),TAG_NAME_FORMAT2, topic, stockNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result2;
    }

    @Override
    public int getTagColor() {
        // The color is stored without its leading "#", so one is added before parsing. An empty,
        // null or unparsable value falls back to opaque gray 0xFF888888.
        if(!TextUtils.isEmpty(color)){
            try {
                return Color.parseColor("#" + color);
            } catch (Exception e) {
                e.printStackTrace();
                return 0xFF888888;
            }
        }else{
            return 0xFF888888;
        }
    }

    @Override
    public int getTagId() {
        return topicId;
    }

    @Override
    public String getTagName() {
        return topic;
    }

    @Override
    public String getTagString() {
        String result = "";
        try {
            // A null topic is concatenated as the text "null", for example "null(5)".
            result = topic + "(" + stockNum + ")";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getTopic() {
        return topic;
    }

    public double getTopicHot() {
        return topicHot;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getTopicStatus() {
        return topicStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicHot(double topicHot) {
        this.topicHot = topicHot;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicStatus(int topicStatus) {
        this.topicStatus = topicStatus;
    }

    /**
     * Returns 1 when this topic is cooler, so sorting in natural order puts higher topicHot values
     * first. Equal hot values compare as 0.
     */
    @Override
    public int compareTo(@NonNull LimitTopicModel o) {
        if (this.topicHot < o.topicHot) {
            return 1;
        }
        else if (this.topicHot == o.topicHot) {
            return 0;
        }
        else {
            return -1;
        }
    }
}
