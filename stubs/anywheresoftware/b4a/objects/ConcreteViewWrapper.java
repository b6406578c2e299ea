// Stand-in for the outside B4A library: a view of any type (what Panel.GetView returns).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
    @Override protected View createView(Context context) { return new View(context); }
}
