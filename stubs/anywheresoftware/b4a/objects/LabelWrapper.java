// Stand-in for the outside B4A library: Label on a TextView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override protected TextView createView(Context context) { return new TextView(context); }
}
