package app.config;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows a password field's text as dots at once, without the platform's brief showing of the
 * last typed character.
 */
public class PasswordMaskTransformation extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new Masked(source);
    }

    private static final class Masked implements CharSequence {
        private final CharSequence source;

        Masked(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return '\u2022';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new Masked(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            char[] dots = new char[length()];
            java.util.Arrays.fill(dots, '\u2022');
            return new String(dots);
        }
    }
}
