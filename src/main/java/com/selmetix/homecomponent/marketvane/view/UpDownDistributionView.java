package com.selmetix.homecomponent.marketvane.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.log.log1.Logger;

import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import app.ids.StringRes2;
import kotlin.Unit;
import windinfo.android.bussiness.wfc.delegate.UpDownDistributionUtil;

/**
 * The market's rise/fall distribution card: how many stocks fall in each change range of the
 * A-share market (one bar each, its count above it), and a line with the numbers of risers and
 * fallers and the money-making effect. loadData asks the quote server once
 * (UpDownDistributionUtil) and draws its answer.
 */
public class UpDownDistributionView extends AbsSpeedChartView {
    private TextView summaryView;
    private BarsView barsView;

    public UpDownDistributionView(Context context) {
        super(context);
    }

    public UpDownDistributionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getTitle() {
        return ResourceUtils2.getString(StringRes2.up_down_distribution);
    }

    @Override
    public int getItemViewId() {
        return 0;
    }

    @Override
    public void initViews() {
        summaryView = new TextView(getContext());
        int padding = NumberUtils2.dp2px(12);
        summaryView.setPadding(padding, 0, padding, 0);
        addView(summaryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        barsView = new BarsView(getContext());
        addView(barsView, new LayoutParams(LayoutParams.MATCH_PARENT, NumberUtils2.dp2px(160)));
    }

    @Override
    public void onViewResume() {
    }

    @Override
    public void onViewPause() {
    }

    /** Asks for the distribution; the card shows it when it comes. */
    public void loadData() {
        try {
            UpDownDistributionUtil.Companion.getInstance().subscribe(json -> {
                post(() -> show(json));
                return Unit.INSTANCE;
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(UpDownDistributionView.class.getName(), e);
        }
    }

    /** Shows an answer of UpDownDistributionUtil: {"data":[counts], "upValue", "downValue", "earningPower"}. */
    void show(String json) {
        try {
            JSONObject object = JSONObject.parseObject(json);
            if (object == null) {
                return;
            }
            JSONArray data = object.getJSONArray("data");
            int[] counts = new int[data == null ? 0 : data.size()];
            for (int i = 0; i < counts.length; i++) {
                counts[i] = NumberUtils2.parseInt(data.getString(i));
            }
            summaryView.setText(ResourceUtils2.getString(StringRes2.up_down_distribution_summary,
                    object.getIntValue("upValue"), object.getIntValue("downValue"),
                    object.getString("earningPower") == null ? "--" : object.getString("earningPower")));
            barsView.setCounts(counts);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(UpDownDistributionView.class.getName(), e);
        }
    }

    /** One bar per change range, as high as its count against the largest, the count above it. */
    static class BarsView extends View {
        private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int[] counts = new int[0];

        BarsView(Context context) {
            super(context);
            barPaint.setColor(Color.rgb(0x3d, 0x7e, 0xd8));
            textPaint.setColor(Color.GRAY);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(NumberUtils2.sp2px(10));
        }

        void setCounts(int[] counts) {
            this.counts = counts;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (counts.length == 0) {
                return;
            }
            int max = 1;
            for (int count : counts) {
                max = Math.max(max, count);
            }
            float slot = getWidth() / (float) counts.length;
            float textHeight = textPaint.getTextSize() * 1.5f;
            float chartHeight = getHeight() - textHeight;
            for (int i = 0; i < counts.length; i++) {
                float barHeight = chartHeight * counts[i] / max;
                float left = i * slot + slot * 0.2f;
                float right = (i + 1) * slot - slot * 0.2f;
                canvas.drawRect(left, getHeight() - barHeight, right, getHeight(), barPaint);
                canvas.drawText(String.valueOf(counts[i]), (left + right) / 2,
                        getHeight() - barHeight - textPaint.getTextSize() / 2, textPaint);
            }
        }
    }
}
