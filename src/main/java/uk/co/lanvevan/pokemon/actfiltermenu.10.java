package uk.co.lanvevan.pokemon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Filter menu screen. Each setting key starts with keyPrefix followed by idKeySuffix of the row's
 * id, and checklist keys add the entry text after that.
 */
public class actfiltermenu extends Activity implements B4AActivity{
	public static int _id_format;
	public static String keyPrefix = "";
	public static actfiltermenu mostCurrent;
	public static BA processBA;
	BA activityBA;
	public statemanager stateManager = null;
	public pkcommon pkCommon = null;

    // Shows every entry of the list as a checkbox and stores each checked state as a setting.
    public static class ResumableSub_ShowChecklist extends BA.ResumableSub {
        public ResumableSub_ShowChecklist(actfiltermenu parent,List _lst,String _title,List _lstdesc,int _id,LabelWrapper _lblsummary) {
            this.parent = parent;
            this._lst = _lst;
            this._title = _title;
            this._lstdesc = _lstdesc;
            this._id = _id;
            this._lblsummary = _lblsummary;
        }
        int limit22;
        int limit4;
        int step22;
        int step4;
        actfiltermenu parent;
        String _str = "";
        String _fullstr = "";
        String _desc = "";
        List _lst;
        String _title;
        List _lstdesc;
        int _id;
        Map _m = null;
        int _i = 0;
        LabelWrapper _lblsummary;
        Object _sf = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (this.state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _str = "";
                        _fullstr = "";
                        _desc = "";
                        _m = new Map();
                        _m.Initialize();
                        break;

                    case 1:
                        this.state = 16;
                        this.step4 = 1;
                        // An empty list gives a limit of -1, so the loop is skipped and the dialog
                        // opens with an empty map.
                        this.limit4 = _lst.getSize() - 1;
                        _i = 0;
                        this.state = 21;
                        break;

                    case 21:
                        this.state = 16;
                        if ((step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4)) this.state = 3;
                        break;

                    case 22:
                        this.state = 21;
                        _i = _i + step4;
                        break;

                    case 3:
                        this.state = 4;
                        _str = BA.ObjectToString(_lst.Get(_i));
                        break;

                    case 4:
                        this.state = 15;
                        // _lstdesc must be either empty or hold one description per entry of _lst,
                        // at the same index.
                        if (_lstdesc.getSize() == 0) {
                            this.state = 6;
                        } else {
                            this.state = 8;
                        }
                        break;

                    case 6:
                        this.state = 15;
                        _fullstr = _str;
                        break;

                    case 8:
                        this.state = 9;
                        _desc = BA.ObjectToString(_lstdesc.Get(_i));
                        break;

                    case 9:
                        this.state = 14;
                        // Descriptions starting with PR_ or TK_ are cut to the bare prefix, and
                        // any other description is shown whole. For example, entry "Fire" with
                        // description "PR_x" shows as "Fire" with "PR" on a second line.
                        if (_desc.startsWith("PR_")) {
                            this.state = 11;
                        } else if (_desc.startsWith("TK_")) {
                            this.state = 13;
                        }
                        break;

                    case 11:
                        this.state = 14;
                        _desc = "PR";
                        break;

                    case 13:
                        this.state = 14;
                        _desc = "TK";
                        break;

                    case 14:
                        this.state = 15;
                        _fullstr = _str + "\n" + _desc;
                        break;

                    case 15:
                        this.state = 22;
                        _fullstr = actfiltermenu.stripTildePrefix(_fullstr);
                        // The setting key ends with the raw entry _str, not the display text, so
                        // descriptions and tilde stripping never change which setting an entry
                        // maps to. An unset entry starts unchecked, read as the string form of
                        // false.
                        _m.Put(_fullstr, mostCurrent.stateManager._getsetting2(mostCurrent.activityBA, actfiltermenu.keyPrefix + actfiltermenu.idKeySuffix(_id) + _str, BA.ObjectToString(false)));
                        break;

                    case 16:
                        this.state = 17;
                        _sf = Common.InputMapAsync(_m, BA.ObjectToCharSequence(_title), processBA, true);
                        Common.WaitFor("inputmap_result", processBA, this, _sf);
                        // The state is set after WaitFor so the next resume continues at case 23.
                        // The return suspends this sub until the dialog closes.
                        this.state = 23;
                        return;

                    // The dialog's result is not read. The dialog writes each checked state back
                    // into _m, and those values are what case 19 stores.
                    case 23:
                        this.state = 17;
                        break;

                    case 17:
                        this.state = 20;
                        this.step22 = 1;
                        this.limit22 = _lst.getSize() - 1;
                        _i = 0;
                        this.state = 24;
                        break;

                    case 24:
                        this.state = 20;
                        if ((step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22)) this.state = 19;
                        break;

                    case 25:
                        this.state = 24;
                        _i = _i + step22;
                        break;

                    case 19:
                        this.state = 25;
                        _str = BA.ObjectToString(_lst.Get(_i));
                        // Pairs list entry _i with the map key at the same position. This holds
                        // only while the map keeps insertion order and every entry gives a
                        // distinct display text. A repeated display text overwrites the earlier
                        // key in case 15 and shifts every later index.
                        _fullstr = BA.ObjectToString(_m.GetKeyAt(_i));
                        mostCurrent.stateManager._setsetting(mostCurrent.activityBA, actfiltermenu.keyPrefix + actfiltermenu.idKeySuffix(_id) + _str, BA.ObjectToString(_m.Get(_fullstr)));
                        break;

                    case 20:
                        this.state = -1;
                        // Settings are written to storage once, after every entry is set, and then
                        // the summary is rebuilt from the stored values.
                        mostCurrent.stateManager._savesettings(mostCurrent.activityBA);
                        _updatesummarylabel(_lblsummary, _lst, _id);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    // Lets the user pick one option from a list and stores it as a setting.
    public static class ResumableSub_ShowOptions extends BA.ResumableSub {
        public ResumableSub_ShowOptions(actfiltermenu parent,PanelWrapper _pnl,int _id) {
            this.parent = parent;
            this._pnl = _pnl;
            this._id = _id;
        }
        actfiltermenu parent;
        LabelWrapper _lbltitle = null;
        PanelWrapper _pnl;
        String _title = "";
        int _id;
        String _oldoption = "";
        int _newoption = 0;
        List _options = null;
        LabelWrapper _lblsummary = null;
        Object _sf = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (this.state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _lbltitle = new LabelWrapper();
                        _title = "";
                        // The panel's first child is its title label, and its second child, read
                        // in case 20, is the summary label.
                        _lbltitle = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject());
                        _title = _lbltitle.getText();
                        _oldoption = "";
                        break;

                    case 1:
                        this.state = 6;
                        if (_id == actfiltermenu._id_format) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        // The format defaults to Unlimited when unset. Every other option list
                        // defaults to Card Name.
                        _oldoption = mostCurrent.stateManager._getsetting2(mostCurrent.activityBA, actfiltermenu.keyPrefix + actfiltermenu.idKeySuffix(_id), "Unlimited");
                        break;

                    case 5:
                        this.state = 6;
                        _oldoption = mostCurrent.stateManager._getsetting2(mostCurrent.activityBA, actfiltermenu.keyPrefix + actfiltermenu.idKeySuffix(_id), "Card Name");
                        break;

                    case 6:
                        this.state = 7;
                        _newoption = 0;
                        _options = new List();
                        _options.Initialize();
                        break;

                    case 7:
                        this.state = 12;
                        if (_id == actfiltermenu._id_format) {
                            this.state = 9;
                        } else {
                            this.state = 11;
                        }
                        break;

                    case 9:
                        this.state = 12;
                        _options.AddAll(Common.ArrayToList(new String[]{"Standard 2026","Standard 2025","Expanded","Legacy","Unlimited"}));
                        break;

                    case 11:
                        this.state = 12;
                        _options.AddAll(Common.ArrayToList(new String[]{"Card Name","Card Number","Card Type","Set Order (Newest First)","Set Order (Oldest First)"}));
                        break;

                    case 12:
                        this.state = 13;
                        // IndexOf gives -1 when the stored option is not in the list, so the
                        // dialog then opens with nothing preselected.
                        _sf = Common.InputListAsync(_options, BA.ObjectToCharSequence(_title), _options.IndexOf(_oldoption), processBA, true);
                        Common.WaitFor("inputlist_result", processBA, this, _sf);
                        this.state = 23;
                        return;

                    case 23:
                        this.state = 13;
                        _newoption = (Integer) result[0];
                        break;

                    case 13:
                        this.state = 22;
                        // A cancelled or dismissed dialog goes straight to the end, leaving the
                        // setting and the labels as they were.
                        if (_newoption >= 0 && _newoption != DialogResponse.CANCEL) {
                            this.state = 15;
                        }
                        break;

                    case 15:
                        this.state = 16;
                        mostCurrent.stateManager._setsetting(mostCurrent.activityBA, actfiltermenu.keyPrefix + actfiltermenu.idKeySuffix(_id), BA.ObjectToString(_options.Get(_newoption)));
                        mostCurrent.stateManager._savesettings(mostCurrent.activityBA);
                        break;

                    case 16:
                        this.state = 21;
                        // Changing the format rebuilds the whole screen through _activity_create
                        // instead of refreshing one label. Picking the same format again, or any
                        // option in the other list, only refreshes the summary label.
                        if (_id == actfiltermenu._id_format && !_oldoption.equals(BA.ObjectToString(_options.Get(_newoption)))) {
                            this.state = 18;
                        } else {
                            this.state = 20;
                        }
                        break;

                    case 18:
                        this.state = 21;
                        _activity_create(false);
                        break;

                    case 20:
                        this.state = 21;
                        _lblsummary = new LabelWrapper();
                        _lblsummary = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(1).getObject());
                        _setoptionlabel(_lblsummary, _id);
                        break;

                    case 21:
                        this.state = 22;
                        break;

                    case 22:
                        this.state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    // Asks for a search text and stores it as a setting.
    public static class ResumableSub_ShowSearchBox extends BA.ResumableSub {
        public ResumableSub_ShowSearchBox(actfiltermenu parent,PanelWrapper _pnl,boolean _empty,int _id) {
            this.parent = parent;
            this._pnl = _pnl;
            this._empty = _empty;
            this._id = _id;
        }
        actfiltermenu parent;
        LabelWrapper _lbltitle = null;
        PanelWrapper _pnl;
        boolean _empty;
        String _title = "";
        String _search = "";
        InputDialog _input = null;
        Object _sf = null;
        int _result = 0;
        LabelWrapper _lblsummary = null;
        int _id;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (this.state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _lbltitle = new LabelWrapper();
                        _title = "";
                        _lbltitle = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject());
                        _title = _lbltitle.getText();
                        _search = "";
                        break;

                    case 1:
                        this.state = 4;
                        // With _empty true the box opens blank. Otherwise it opens holding the
                        // stored search text.
                        if (_empty == Common.False) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _search = mostCurrent.stateManager._getsetting(mostCurrent.activityBA, actfiltermenu.keyPrefix + actfiltermenu.idKeySuffix(_id));
                        break;

                    case 4:
                        this.state = -1;
                        _input = new InputDialog();
                        _input.setInput(_search);
                        _input.setHintColor(Colors.RGB(128, 128, 128));
                        _input.setHint("Use + to add searches");
                        _sf = _input.ShowAsync("", _title, "OK", "", "", mostCurrent.activityBA, (Bitmap) Common.Null, true);
                        Common.WaitFor("dialog_result", processBA, this, _sf);
                        this.state = 5;
                        return;

                    case 5:
                        this.state = -1;
                        // The outcome code is not checked, so whatever text is in the box when the
                        // dialog closes is stored, including when it is dismissed.
                        _result = (Integer) result[0];
                        mostCurrent.pkCommon.hideKeyboard(mostCurrent.activityBA);
                        mostCurrent.stateManager._setsetting(mostCurrent.activityBA, actfiltermenu.keyPrefix + actfiltermenu.idKeySuffix(_id), _input.getInput());
                        mostCurrent.stateManager._savesettings(mostCurrent.activityBA);
                        _lblsummary = new LabelWrapper();
                        // The panel's third child holds the count label for this search.
                        _lblsummary = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(2).getObject());
                        _setcountlabel(_lblsummary, _id);
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
