// Stand-in for the outside B4A library: Phone (SDK version, keyboard) and ContentChooser (ACTION_GET_CONTENT).
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.streams.File;

public class Phone {
    public static int getSdkVersion() { return Build.VERSION.SDK_INT; }

    public void HideKeyboard(AbsObjectWrapper<?> activity) {
        View v = (View) activity.getObject();
        ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    // Raises <event>_result (success, dir, filename); the file is then read with File.OpenInput(dir, filename).
    public static class ContentChooser {
        private String eventName;

        public void Initialize(String eventName) { this.eventName = eventName.toLowerCase(BA.cul); }
        public boolean IsInitialized() { return eventName != null; }

        public void Show(final BA ba, String mimeType, String title) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType(mimeType);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult(new IOnActivityResult() {
                public void ResultArrived(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
                        ba.raiseEvent2(ContentChooser.this, true, eventName + "_result", false, true, File.CONTENT, data.getData().toString());
                    else
                        ba.raiseEvent2(ContentChooser.this, true, eventName + "_result", false, false, "", "");
                }
            }, Intent.createChooser(i, title));
        }
    }
}
