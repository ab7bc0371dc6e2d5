// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter from databinding-adapters:
// only the android:text setter the app's bindings call.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    /** Sets the text unless it is unchanged; null and "" count as the same text. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        String newChars = text == null ? "" : text.toString();
        String oldChars = old == null ? "" : old.toString();
        boolean same = text instanceof Spanned ? text.equals(old) : newChars.equals(oldChars);
        if (!same) {
            view.setText(text);
        }
    }
}
