// Stand-in for the outside B4A library: B4A's Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public void Initialize(String action, String uri) {
        Intent i = new Intent(action);
        if (uri != null && uri.length() > 0) i.setData(Uri.parse(uri));
        setObject(i);
    }
    public void AddCategory(String category) { getObject().addCategory(category); }
    public void SetType(String type) { getObject().setType(type); }
    public void PutExtra(String name, Object value) {
        if (value instanceof Integer) getObject().putExtra(name, (Integer) value);
        else if (value instanceof Boolean) getObject().putExtra(name, (Boolean) value);
        else getObject().putExtra(name, String.valueOf(value));
    }
}
