package uk.co.lanvevan.pokemon;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class actfiltermenu extends Activity implements B4AActivity{
	public static actfiltermenu mostCurrent;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
public static int _ilayout_allfilters = 0;
public static int _ilayout_setfilters = 0;
public static int _ilayout_pokemonfilters = 0;
public static int _id_sets = 0;
public static int _id_cardrarities = 0;
public static int _id_cardtypes = 0;
public static int _id_pokemontypes = 0;
public static int _id_pokemonstages = 0;
public static int _id_pokemonnamegroups = 0;
public static int _id_pokemonothergroups = 0;
public static int _id_searchcardname = 0;
public static int _id_pokemonsearchabilities = 0;
public static int _id_pokemonsearchattacks = 0;
public static int _ilayout_trainerfilters = 0;
public static int _id_trainertypes = 0;
public static int _id_trainergroups = 0;
public static int _id_trainersearchtext = 0;
public static int _currentlayout = 0;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _pokemonfilterlistview = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _pokemonfilterslist = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _allfilterlistview = null;
public anywheresoftware.b4a.objects.collections.List _cardtypes = null;
public anywheresoftware.b4a.objects.collections.List _searchfilterids = null;
public anywheresoftware.b4a.objects.collections.List _pokemonfilterids = null;
public anywheresoftware.b4a.objects.collections.List _setfilterslist = null;
public anywheresoftware.b4a.objects.collections.List _hiddenfilterids = null;
public anywheresoftware.b4a.objects.collections.List _allfilterids = null;
public anywheresoftware.b4a.objects.collections.List _trainertypes = null;
public anywheresoftware.b4a.objects.collections.List _traingroups = null;
public uk.co.lanvevan.pokemon.statemanager _statemanager = null;
public uk.co.lanvevan.pokemon.pkcommon _pkcommon = null;

	// Asks for confirmation, then resets the filters of the current layout to their defaults.
	public static class ResumableSub_Reset_Click extends BA.ResumableSub {
		public ResumableSub_Reset_Click(uk.co.lanvevan.pokemon.actfiltermenu parent) {
			this.parent = parent;
		}
		uk.co.lanvevan.pokemon.actfiltermenu parent;
		Object _sf = null;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			// Each pass runs one state, and "if (true) break" leaves the switch so the loop
			// carries on at the new state. A return hands control back until resume is called
			// again.
			while (true) {
				switch (state) {
					// State -1 means finished. Any later call to resume does nothing.
					case -1:
						return;

					case 0:
					this.state = 1;
					// This placeholder is replaced by the dialog's sender object. WaitFor uses
					// that object to match the msgbox_result event to this dialog.
					_sf = new Object();
					if (true) break;

					case 1:
					this.state = 26;
					// The branches are tested in this order, so if two layout ids hold the same
					// value, the first matching branch wins. If _currentlayout matches none of
					// them, the sub ends at state 26 without showing a dialog.
					if (parent.mostCurrent._currentlayout==parent.mostCurrent._ilayout_allfilters) { 
						this.state = 3;
					}
					else if(parent.mostCurrent._currentlayout==parent.mostCurrent._ilayout_setfilters) { 
						this.state = 9;
					}
					else if(parent.mostCurrent._currentlayout==parent.mostCurrent._ilayout_pokemonfilters) { 
						this.state = 15;
					}
					else if(parent.mostCurrent._currentlayout==parent.mostCurrent._ilayout_trainerfilters) { 
						this.state = 21;
					}
					if (true) break;

					case 3:
					this.state = 4;
					// The empty middle button text and null icon give a plain Yes/No dialog.
					// Passing true makes it cancelable, so it can be dismissed without choosing
					// Yes.
					_sf = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Set Filters to Default Values?\n(Sort options and Format will not be changed)"),BA.ObjectToCharSequence("Reset "+BA.ObjectToString(parent.mostCurrent._activity.getTitle())),"Yes","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),actfiltermenu.processBA,true);
					anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", actfiltermenu.processBA, this, _sf);
					// The state is set before returning, so the msgbox_result event resumes at
					// state 27 rather than showing the dialog again.
					this.state = 27;
					return;
					case 27:
					this.state = 4;
					// The event passes the chosen button's DialogResponse code as its first
					// argument.
					_result = (Integer) result[0];
					if (true) break;

					case 4:
					this.state = 7;
					// Only Yes resets anything. No, or dismissing the dialog, leaves every filter
					// and the saved state unchanged.
					if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
						this.state = 6;
					}
					if (true) break;

					case 6:
					this.state = 7;
					// This branch covers every list and search filter of the other three branches,
					// plus card types and rarities.
					parent.mostCurrent._resetlistfilters(pkcommon._allsetnames,parent.mostCurrent._id_sets);
					parent.mostCurrent._resetlistfilters(parent.mostCurrent._cardtypes,parent.mostCurrent._id_cardtypes);
					parent.mostCurrent._resetlistfilters(parent.mostCurrent._allfilterids,parent.mostCurrent._id_cardrarities);
					parent.mostCurrent._resetlistfilters(parent.mostCurrent._searchfilterids,parent.mostCurrent._id_pokemontypes);
					parent.mostCurrent._resetlistfilters(parent.mostCurrent._pokemonfilterids,parent.mostCurrent._id_pokemonstages);
					parent.mostCurrent._resetlistfilters(parent.mostCurrent._setfilterslist,parent.mostCurrent._id_pokemonnamegroups);
					parent.mostCurrent._resetlistfilters(parent.mostCurrent._hiddenfilterids,parent.mostCurrent._id_pokemonothergroups);
					parent.mostCurrent._resetlistfilters(parent.mostCurrent._trainertypes,parent.mostCurrent._id_trainertypes);
					parent.mostCurrent._resetlistfilters(parent.mostCurrent._traingroups,parent.mostCurrent._id_trainergroups);
					parent.mostCurrent._resetsearchfilter(parent.mostCurrent._id_pokemonsearchabilities);
					parent.mostCurrent._resetsearchfilter(parent.mostCurrent._id_pokemonsearchattacks);
					parent.mostCurrent._resetsearchfilter(parent.mostCurrent._id_trainersearchtext);
					parent.mostCurrent._resetsearchfilter(parent.mostCurrent._id_searchcardname);
					// All filters are saved once, after every reset in the group, so a single
					// write holds the whole new state.
					parent.mostCurrent._statemanager._saveallfilters(parent.mostCurrent.activityBA);
					// The whole layout is rebuilt instead of refreshing one list, because this
					// branch changes filters shown across all the groups.
					_activity_create(anywheresoftware.b4a.keywords.Common.False);
					if (true) break;

					case 7:
					this.state = 26;
					if (true) break;

					case 9:
					this.state = 10;
					_sf = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Set all Set Filters to Default?"),BA.ObjectToCharSequence("Reset "+BA.ObjectToString(parent.mostCurrent._activity.getTitle())),"Yes","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),actfiltermenu.processBA,true);
					anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", actfiltermenu.processBA, this, _sf);
					// The resume point is 28, which is distinct from the other branches, so the
					// answer is read by the set-filters check.
					this.state = 28;
					return;
					case 28:
					this.state = 10;
					_result = (Integer) result[0];
					if (true) break;

					case 10:
					this.state = 13;
					if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
						this.state = 12;
					}
					if (true) break;

					case 12:
					this.state = 13;
					parent.mostCurrent._resetlistfilters(pkcommon._allsetnames,parent.mostCurrent._id_sets);
					// The save comes before the refresh, matching the order of the other branches.
					parent.mostCurrent._statemanager._saveallfilters(parent.mostCurrent.activityBA);
					parent.mostCurrent._pokemonfilterlistview.RefreshContent();
					if (true) break;

					case 13:
					this.state = 26;
					if (true) break;

					case 15:
					this.state = 16;
					_sf = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Set all Pokemon Filters to Default?"),BA.ObjectToCharSequence("Reset "+BA.ObjectToString(parent.mostCurrent._activity.getTitle())),"Yes","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),actfiltermenu.processBA,true);
					anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", actfiltermenu.processBA, this, _sf);
					// The resume point is 29, which belongs to the Pokemon-filters branch.
					this.state = 29;
					return;
					case 29:
					this.state = 16;
					_result = (Integer) result[0];
					if (true) break;

					case 16:
					this.state = 19;
					if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
						this.state = 18;
					}
					if (true) break;

					case 18:
					this.state = 19;
					// The sets, card types, rarities and trainer filters are left as they are;
					// only the Pokemon groups and the two Pokemon search filters are reset.
					parent.mostCurrent._resetlistfilters(parent.mostCurrent._searchfilterids,parent.mostCurrent._id_pokemontypes);
					parent.mostCurrent._resetlistfilters(parent.mostCurrent._pokemonfilterids,parent.mostCurrent._id_pokemonstages);
					parent.mostCurrent._resetlistfilters(parent.mostCurrent._hiddenfilterids,parent.mostCurrent._id_pokemonothergroups);
					parent.mostCurrent._resetlistfilters(parent.mostCurrent._setfilterslist,parent.mostCurrent._id_pokemonnamegroups);
					parent.mostCurrent._resetsearchfilter(parent.mostCurrent._id_pokemonsearchabilities);
					parent.mostCurrent._resetsearchfilter(parent.mostCurrent._id_pokemonsearchattacks);
					parent.mostCurrent._statemanager._saveallfilters(parent.mostCurrent.activityBA);
					parent.mostCurrent._pokemonfilterslist.RefreshContent();
					if (true) break;

					case 19:
					this.state = 26;
					if (true) break;

					case 21:
					this.state = 22;
					_sf = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Set all Trainer Filters to Default?"),BA.ObjectToCharSequence("Reset "+BA.ObjectToString(parent.mostCurrent._activity.getTitle())),"Yes","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),actfiltermenu.processBA,true);
					anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", actfiltermenu.processBA, this, _sf);
					// The resume point is 30, which belongs to the trainer-filters branch.
					this.state = 30;
					return;
					case 30:
					this.state = 22;
					_result = (Integer) result[0];
					if (true) break;

					case 22:
					this.state = 25;
					if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
						this.state = 24;
					}
					if (true) break;

					case 24:
					this.state = 25;
					// Only the trainer types, the trainer groups and the trainer search text are
					// reset here.
					parent.mostCurrent._resetlistfilters(parent.mostCurrent._trainertypes,parent.mostCurrent._id_trainertypes);
					parent.mostCurrent._resetlistfilters(parent.mostCurrent._traingroups,parent.mostCurrent._id_trainergroups);
					parent.mostCurrent._resetsearchfilter(parent.mostCurrent._id_trainersearchtext);
					parent.mostCurrent._statemanager._saveallfilters(parent.mostCurrent.activityBA);
					parent.mostCurrent._allfilterlistview.RefreshContent();
					if (true) break;

					case 25:
					this.state = 26;
					if (true) break;

					case 26:
					this.state = -1;
					if (true) break;
				}
			}
		}
}
}
