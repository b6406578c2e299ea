package uk.co.lanvevan.pokemon;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;

/**
 * Filter menu activity. The static ids pick which filter list, settings key and title the helpers
 * below return.
 */
public class actfiltermenu extends Activity implements B4AActivity {
    public static actfiltermenu mostCurrent;
	BA activityBA;
	public statemanager stateManager = null;

	public static String keyPrefix = "";
	public static String gameFormat = "";
	
    public static int noneState;
	public static int uncheckedState;
	public static int checkedState;
	public static int listSetIndex;
	
	public static int _id_pokemon;
	public static int _id_cardtypes;
	public static int _id_pokemonothergroups;
	public static int _id_pokemonnamegroups;
	public static int _id_cardrarities;
	public static int _id_hgsets;
	public static int _id_bwsets;
	public static int _id_xysets;
	public static int _id_smsets;
	public static int _id_format;
	public static int _id_pokemonstages;
	public static int _id_pokemontypes;
	public static int _id_pokemonsearchattacks;
	public static int _id_trainers;
	public static int _id_trainertypes;
	public static int _id_trainergroups;
	public static int _id_trainersearchtext;
	public static int _id_sortby;
	public static int _id_thensortby;
	public static int _id_searchcardname;
	public static int _id_pokemonsearchabilities;
	public static int _id_sssets;
	public static int _id_svsets;
	public static int _id_mesets;
	public static int _id_sets;

// Counts the stored true, false and missing settings of the list's entries and returns the matching state.
public static int selectionState(anywheresoftware.b4a.objects.collections.List list, int id) throws Exception{
int noneCounter = 0;
int trueCounter = 0;
int falseCounter = 0;
String val = "";
{
final int step4 = 1;
final int limit4 = (int) (list.getSize()-1);
for (int i = 0;i <= limit4 ;i = i + step4 ) {
val = BA.ObjectToString(list.Get(i));
// Settings are compared as strings, so an entry counts as true or false only when its stored text
// equals that boolean's string form. Any other or absent value counts as missing. For list ids
// _key returns "", so the key is just keyPrefix plus the entry.
if ((mostCurrent.stateManager._getsetting(mostCurrent.activityBA,keyPrefix+_key(id)+val)).equals(BA.ObjectToString(true))) { 
trueCounter = (int) (trueCounter+1);
 }else if((mostCurrent.stateManager._getsetting(mostCurrent.activityBA,keyPrefix+_key(id)+val)).equals(BA.ObjectToString(false))) { 
falseCounter = (int) (falseCounter+1);
 }else {
noneCounter = (int) (noneCounter+1);
 };
 }
};
// Order matters. An empty list also matches here (0 == 0) and returns noneState. False mixed with
// missing and no true gives uncheckedState, and true mixed with missing and no false gives
// checkedState. For example, 2 true and 1 false gives listSetIndex.
if (noneCounter==list.getSize()) { 
return noneState;
 }else if(trueCounter==0) { 
return uncheckedState;
 }else if(falseCounter==0) { 
return checkedState;
 }else {
return listSetIndex;
 }
}
public static anywheresoftware.b4a.objects.collections.List  _setcodesfor(int _index) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
_list = new anywheresoftware.b4a.objects.collections.List();
// Case numbers are positions in this argument list, so a new id needs its case at the same
// position. Ids not listed fall to default.
switch (BA.switchObjectToInt(_index,_id_hgsets,_id_bwsets,_id_xysets,_id_smsets,_id_sssets,_id_svsets,_id_mesets)) {
case 0: {
// This returns the pkCommon list itself, not a copy, so a caller's changes show up there.
return mostCurrent.pkCommon.HGSSSetCodes;
 }
case 1: {
return mostCurrent.pkCommon.BWSetCodes;
 }
case 2: {
return mostCurrent.pkCommon.XYSetCodes;
 }
case 3: {
return mostCurrent.pkCommon.SunMoonSetCodes;
 }
case 4: {
return mostCurrent.pkCommon.SwordShieldSetCodes;
 }
case 5: {
return mostCurrent.pkCommon.ScarletSetCodes;
 }
case 6: {
return mostCurrent.pkCommon.MegaSetCodes;
 }
default: {
 break; }
}
;
// Any other id gets a fresh, initialized, empty list.
_list.Initialize();
return _list;
}
public static anywheresoftware.b4a.objects.collections.List  _filterlistfor(int _index) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
_list = new anywheresoftware.b4a.objects.collections.List();
// The same positional rule applies. The first 18 ids are in the same order as in _titlefor.
switch (BA.switchObjectToInt(_index,_id_sets,_id_hgsets,_id_bwsets,_id_xysets,_id_smsets,_id_sssets,_id_svsets,_id_mesets,_id_cardtypes,_id_pokemonothergroups,_id_pokemonnamegroups,_id_cardrarities,_id_pokemontypes,_id_pokemonstages,_id_pokemon,_id_trainertypes,_id_trainergroups,_id_trainers)) {
case 0: {
return mostCurrent.pkCommon.AllSetNames;
 }
case 1: {
return mostCurrent.pkCommon.HGSSSetNames;
 }
case 2: {
return mostCurrent.pkCommon.BWSetNames;
 }
case 3: {
return mostCurrent.pkCommon.XYSetNames;
 }
case 4: {
return mostCurrent.pkCommon.SunMoonSetNames;
 }
case 5: {
return mostCurrent.pkCommon.SwordShieldSetNames;
 }
case 6: {
return mostCurrent.pkCommon.ScarletSetNames;
 }
case 7: {
return mostCurrent.pkCommon.MegaSetNames;
 }
case 8: {
return mostCurrent.cardTypes;
 }
case 9: {
return mostCurrent.pokemonOtherGroups;
 }
case 10: {
return mostCurrent.pokemonNameGroups;
 }
case 11: {
return mostCurrent.cardRarities;
 }
case 12: {
return mostCurrent.pokemonTypes;
 }
case 13: {
return mostCurrent.pokemonStages;
 }
case 14: {
return mostCurrent.pokemonFilters;
 }
case 15: {
return mostCurrent.trainerTypes;
 }
case 16: {
return mostCurrent.trainerGroups;
 }
case 17: {
return mostCurrent.trainerFilters;
 }
default: {
 break; }
}
;
return _list;
}
public static String  _key(int _id) throws Exception{
// Only the text-search, sort and format ids have keys. Every other id gets "".
switch (BA.switchObjectToInt(_id,_id_searchcardname,_id_pokemonsearchattacks,_id_pokemonsearchabilities,_id_trainersearchtext,_id_sortby,_id_thensortby,_id_format)) {
case 0: {
return "SearchCardName";
 }
case 1: {
return "PokemonSearchAttacks";
 }
case 2: {
return "PokemonSearchAbilities";
 }
case 3: {
return "TrainerSearchText";
 }
case 4: {
return "SortBy";
 }
case 5: {
return "ThenSortBy";
 }
case 6: {
return "Format";
 }
default: {
 break; }
}
;
return "";
}
public static String  _titlefor(int _index) throws Exception{
switch (BA.switchObjectToInt(_index,_id_sets,_id_hgsets,_id_bwsets,_id_xysets,_id_smsets,_id_sssets,_id_svsets,_id_mesets,_id_cardtypes,_id_pokemonothergroups,_id_pokemonnamegroups,_id_cardrarities,_id_pokemontypes,_id_pokemonstages,_id_pokemon,_id_trainertypes,_id_trainergroups,_id_trainers,_id_pokemonsearchabilities,_id_pokemonsearchattacks,_id_trainersearchtext,_id_sortby,_id_thensortby,_id_format,_id_searchcardname)) {
case 0: {
// For example, gameFormat "Expanded" gives "Sets (Expanded)".
return "Sets"+" ("+gameFormat+")";
 }
case 1: {
return "HeartGold & SoulSilver";
 }
case 2: {
return "Black & White";
 }
case 3: {
return "XY";
 }
case 4: {
return "Sun & Moon";
 }
case 5: {
return "Sword & Shield";
 }
case 6: {
return "Scarlet & Violet";
 }
case 7: {
return "Mega Evolution";
 }
case 8: {
return "Card Types";
 }
case 9: {
return "Other Pokemon Groups";
 }
case 10: {
return "Pokemon Name Groups";
 }
case 11: {
return "Card Rarities";
 }
case 12: {
return "Pokemon Types";
 }
case 13: {
return "Pokemon Stages";
 }
case 14: {
return "Pokemon Filters";
 }
case 15: {
return "Trainer Types";
 }
case 16: {
return "Trainer Groups";
 }
case 17: {
return "Trainer Filters";
 }
case 18: {
return "Search in Pokemon Abilities";
 }
case 19: {
return "Search in Pokemon Attacks";
 }
case 20: {
return "Search in Trainer Text";
 }
case 21: {
return "Sort By";
 }
case 22: {
return "ThenSortBy";
 }
case 23: {
return "FORMAT";
 }
case 24: {
return "Search in Card Name";
 }
default: {
 break; }
}
;
return "";
}
}
