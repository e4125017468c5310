package sharing;

import android.graphics.Bitmap;
import android.view.View;

import share.model.MiniProgramShareModel;

/**
 * A quote page's picture share, as the share sheet takes it (a sharecontent.ShareImageContent):
 * its text, the security's share settings, the view a long picture is taken of, the picture
 * itself and the mini program share (its link and the chart's JPEG bytes).
 */
public class ShareImageContent extends sharecontent.ShareImageContent {
    public final String text;
    public final ShareConfig config;
    public final View longCaptureView;
    public final Bitmap bitmap;
    public final MiniProgramShareModel miniProgramModel;

    protected ShareImageContent(Builder builder) {
        super(builder);
        this.text = builder.text;
        this.config = builder.config;
        this.longCaptureView = builder.longCaptureView;
        this.bitmap = builder.bitmap;
        this.miniProgramModel = builder.miniProgramModel;
    }

    public static class Builder extends sharecontent.ShareImageContent.Builder {
        private String text;
        private ShareConfig config;
        private View longCaptureView;
        private Bitmap bitmap;
        private MiniProgramShareModel miniProgramModel;

        public Builder setContent(String text) {
            this.text = text;
            return this;
        }

        public Builder setConfig(ShareConfig config) {
            this.config = config;
            return this;
        }

        public Builder setLongCaptureView(View longCaptureView) {
            this.longCaptureView = longCaptureView;
            return this;
        }

        /** Same as setContent, under the name the F9 tool bar calls it by. */
        public Builder setText(String text) {
            return setContent(text);
        }

        /** Same as setLongCaptureView, under the name the F9 tool bar calls it by. */
        public Builder setView(View view) {
            return setLongCaptureView(view);
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setMiniProgramModel(MiniProgramShareModel miniProgramModel) {
            this.miniProgramModel = miniProgramModel;
            return this;
        }

        @Override
        public ShareImageContent build() {
            return new ShareImageContent(this);
        }
    }
}
