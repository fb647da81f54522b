/*
 * Stand-in for the HtmlTextView of the html-textview library, which no registry here serves: a
 * TextView that shows an HTML string, with just the members that the app calls.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {
  public HtmlTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setHtmlFromString(String html, Html.ImageGetter imageGetter) {
    setText(Html.fromHtml(html, imageGetter, null));
  }

  /**
   * Loads the image of an img tag from the platform's drawables, by resource name.
   */
  public static class LocalImageGetter implements Html.ImageGetter {
    @Override
    public Drawable getDrawable(String source) {
      Resources resources = Resources.getSystem();
      int id = resources.getIdentifier(source, "drawable", "android");
      if (id == 0) {
        return null;
      }
      Drawable drawable = resources.getDrawable(id, null);
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      return drawable;
    }
  }
}
