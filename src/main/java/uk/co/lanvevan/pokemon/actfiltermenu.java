package uk.co.lanvevan.pokemon;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

import flm.b4a.ultimatelistview.UltimateListViewWrapper;

/**
 * Filter menu for the tab in starter._currenttab. It builds one main list of filter groups plus
 * Pokemon, Trainer and Search sub-lists, all sharing the same screen area.
 */
public class actfiltermenu extends Activity implements B4AActivity{
	public static actfiltermenu mostCurrent;
	BA activityBA;
	ActivityWrapper _activity;
	public static int _id_format;
	public static String _keyprefix = "";
	public static String _gameformat = "";
	public static int _ilayout_allfilters;
	//Lists to hold available filters
	public UltimateListViewWrapper _allfilterlistview = null;
	public UltimateListViewWrapper _pokemonfilterlistview = null;
	public UltimateListViewWrapper _trainerfilterlistview = null;
	public UltimateListViewWrapper _searchfilterlistview = null;
	public anywheresoftware.b4a.objects.collections.List _allfilterslist = null;
	public anywheresoftware.b4a.objects.collections.List _cardtypecodes = null;
	public anywheresoftware.b4a.objects.collections.List _pokemontypenames = null;
	public anywheresoftware.b4a.objects.collections.List _pokemontypecodes = null;
	public anywheresoftware.b4a.objects.collections.List _pokemonstagenames = null;
	public anywheresoftware.b4a.objects.collections.List _pokemonstagelabels = null;
	public anywheresoftware.b4a.objects.collections.List _pokemonnamegroups = null;
	public anywheresoftware.b4a.objects.collections.List _pokemongroupcodes = null;
	public anywheresoftware.b4a.objects.collections.List _pokemonothergroups = null;
	public anywheresoftware.b4a.objects.collections.List _formatcodes = null;
	public anywheresoftware.b4a.objects.collections.List _pokemonfilterids = null;
	public anywheresoftware.b4a.objects.collections.List _trainertypenames = null;
	public anywheresoftware.b4a.objects.collections.List _trainertypecodes = null;
	public anywheresoftware.b4a.objects.collections.List _trainergroupnames = null;
	public anywheresoftware.b4a.objects.collections.List _trainergroupcodes = null;
	public anywheresoftware.b4a.objects.collections.List _trainerfilterids = null;
	public anywheresoftware.b4a.objects.collections.List _rarityname = null;
	public anywheresoftware.b4a.objects.collections.List _raritycode = null;
	//Activity UI views
	public anywheresoftware.b4a.objects.ButtonWrapper _okbtn = null;
	public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
	public statemanager _statemanager = null;
	public pkcommon _pkcommon = null;
	public starter _starter = null;

/**
 * Every run reassigns all lists and static values, so nothing from an earlier create is carried
 * over. _firstTime does not change that.
 */
public static String _activity_create(boolean _firstTime) throws Exception{
// Used as the prefix for stored keys and to pick the title, so the format chosen here is read back
// per tab.
_keyprefix = starter._currenttab;
 //Card type filters and their codes
mostCurrent._allfilterslist.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"CardType~Pokemon Cards","CardType~Trainer Cards","CardType~Special Energy Cards","CardType~Basic Energy Cards"}));
mostCurrent._cardtypecodes.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"P","T","S","B"}));
 //Pokemon filters and their codes
mostCurrent._pokemontypenames.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"PokemonType~Colorless","PokemonType~Darkness","PokemonType~Dragon","PokemonType~Fairy","PokemonType~Fighting","PokemonType~Fire","PokemonType~Grass","PokemonType~Lightning","PokemonType~Metal","PokemonType~Psychic","PokemonType~Water"}));
mostCurrent._pokemontypecodes.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"C","D","N","Y","F","R","G","L","M","P","W"}));
// The 12 labels on the next line are these names without the "PokemonStage~" prefix, in the same
// order.
mostCurrent._pokemonstagenames.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"PokemonStage~Basic","PokemonStage~Stage 1","PokemonStage~Stage 2","PokemonStage~Baby","PokemonStage~BREAK","PokemonStage~Legend","PokemonStage~Level-Up","PokemonStage~Mega","PokemonStage~RESTORED","PokemonStage~V-UNION","PokemonStage~VMAX","PokemonStage~VSTAR"}));
mostCurrent._pokemonstagelabels.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Basic","Stage 1","Stage 2","Baby","BREAK","Legend","Level-Up","Mega","RESTORED","V-UNION","VMAX","VSTAR"}));
// Leading and trailing spaces, as in "Pokemon ex " and " ex" or " V", are part of the values and
// must be kept.
mostCurrent._pokemonnamegroups.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"PokemonNameGroup~No Group","PokemonNameGroup~Pokemon ex ","PokemonNameGroup~Pokemon BREAK","PokemonNameGroup~Pokemon EX","PokemonNameGroup~Pokemon GX","PokemonNameGroup~Pokemon Mega","PokemonNameGroup~\u2662 (Prism Star)","PokemonNameGroup~V","PokemonNameGroup~VMAX","PokemonNameGroup~V-UNION"}));
mostCurrent._pokemongroupcodes.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"NO GROUP"," ex","BREAK","-EX","-GX","Mega%ex","\u2662"," V","VMAX","V-UNION"}));
mostCurrent._pokemonothergroups.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"PokemonOtherGroup~No Group","PokemonOtherGroup~Tera","PokemonOtherGroup~Prime","PokemonOtherGroup~Tag Team","PokemonOtherGroup~Team Plasma","PokemonOtherGroup~Ultra Beast","PokemonOtherGroup~Gigantamax","PokemonOtherGroup~Eternamax","PokemonOtherGroup~Dynamax","PokemonOtherGroup~Single Strike","PokemonOtherGroup~Rapid Strike","PokemonOtherGroup~Fusion Strike","PokemonOtherGroup~Ancient","PokemonOtherGroup~Future"}));
mostCurrent._formatcodes.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"-","A","M","T","P","B","G","E","D","S","R","F","N","U"}));
// The concatenation order sets each filter's index: types 0-10, stages 11-22, name groups 23-32,
// other groups 33-46. Inserting into an earlier list moves every later index.
mostCurrent._pokemonfilterids.Initialize();
mostCurrent._pokemonfilterids.AddAll(mostCurrent._pokemontypenames);
mostCurrent._pokemonfilterids.AddAll(mostCurrent._pokemonstagenames);
mostCurrent._pokemonfilterids.AddAll(mostCurrent._pokemonnamegroups);
mostCurrent._pokemonfilterids.AddAll(mostCurrent._pokemonothergroups);
 //Trainer filters and their codes
mostCurrent._trainertypenames.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"TrainerType~Item","TrainerType~Tool","TrainerType~Supporter","TrainerType~Stadium"}));
mostCurrent._trainertypecodes.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"I","L","R","M"}));
mostCurrent._trainergroupnames.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"TrainerGroups~No Group","TrainerGroups~Ace Spec","TrainerGroups~Team Plasma","TrainerGroups~\u2662 (Prism Star)"}));
mostCurrent._trainergroupcodes.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"NO GROUP","A","P","\u2662"}));
// Types land at indexes 0-3 and groups at 4-7.
mostCurrent._trainerfilterids.Initialize();
mostCurrent._trainerfilterids.AddAll(mostCurrent._trainertypenames);
mostCurrent._trainerfilterids.AddAll(mostCurrent._trainergroupnames);
 //Rarity filters and their codes
mostCurrent._rarityname.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"CardRarity~ACE SPEC Rare","CardRarity~Amazing Rare","CardRarity~Black White Rare","CardRarity~Common","CardRarity~Double Rare","CardRarity~Holo Rare","CardRarity~Hyper Rare","CardRarity~Illustration Rare","CardRarity~Mega Attack Rare","CardRarity~Mega Hyper Rare","CardRarity~Promo","CardRarity~Radiant Rare","CardRarity~Rare","CardRarity~Secret Rare","CardRarity~Shining","CardRarity~Shiny Rare","CardRarity~Shiny Ultra Rare","CardRarity~Special Illustration Rare","CardRarity~Trainer Kit","CardRarity~Ultra Rare","CardRarity~Uncommon","CardRarity~No Rarity"}));
mostCurrent._raritycode.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"ACE","A","BLW","C","DR","HR","HYR","IR","MAR","MHR","P","RR","R","SR","S","SHR","SHU","SIR","TK","UR","U","N"}));
 //Stored game format for the current tab, "Unlimited" when none is set
_gameformat = statemanager._getdefault(mostCurrent.activityBA,_keyprefix+_formatsuffix(_id_format),"Unlimited");
// This must run before the Pokemon list is built, because its return value sets how many Pokemon
// rows are created.
int _formatcount = pkcommon._loadformatcards(mostCurrent.activityBA,_gameformat);
_loadcards();
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Only a 2x2 dip bitmap backs the canvas, so it is not sized for drawing visible content.
_b.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._cvs.Initialize2((android.graphics.Bitmap)(_b.getObject()));
mostCurrent._okbtn.Initialize(mostCurrent.activityBA,"btnOK");
mostCurrent._okbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._okbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._okbtn.setText(BA.ObjectToCharSequence("OK"));
// Any other prefix leaves the activity title unchanged.
if (_keyprefix.equals("card")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Filters for Cards"));
 }else if(_keyprefix.equals("fav")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Filters for Lists"));
 }else if(_keyprefix.equals("deck")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Filters for Decks"));
 };
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //Main list of all filters
mostCurrent._allfilterlistview.Initialize(mostCurrent.activityBA,(byte) (0),0,"","ULV");
mostCurrent._allfilterlistview.setColor(pkcommon._bluecolor);
// A layout is registered before any BulkAddItems call that names it. Keep that order when adding
// rows.
mostCurrent._allfilterlistview.AddLayout("ListLayout","List_LayoutCreator","List_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._allfilterlistview.FadingEdges(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._allfilterlistview.setDividerHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// The lists stop 50 dip above the bottom, which leaves a strip for the OK button.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._allfilterlistview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The button is centred, from 25% to 75% of the width. It is 40 dip high with its top 45 dip above
// the bottom, leaving a 5 dip bottom margin inside the 50 dip strip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._okbtn.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._allfilterlistview.AddLayout("OptionsLayout","Options_LayoutCreator","Options_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._allfilterlistview.AddLayout("SearchLayout","Search_LayoutCreator","Search_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
// Main list ids run 0-8 with no gaps: 0 options, 1-5 list rows, 6 search, 7-8 options. The start
// id passed to each call must follow the end of the previous range.
mostCurrent._allfilterlistview.BulkAddItems((int) (1),"OptionsLayout",0);
mostCurrent._allfilterlistview.BulkAddItems((int) (5),"ListLayout",1);
mostCurrent._allfilterlistview.BulkAddItems((int) (1),"SearchLayout",6);
mostCurrent._allfilterlistview.BulkAddItems((int) (2),"OptionsLayout",7);
 //Pokemon filter list, item ids start at 1000 (1004 for Legacy)
mostCurrent._pokemonfilterlistview.Initialize(mostCurrent.activityBA,(byte) (0),0,"","ULV");
mostCurrent._pokemonfilterlistview.setColor(pkcommon._bluecolor);
mostCurrent._pokemonfilterlistview.FadingEdges(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pokemonfilterlistview.setDividerHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._pokemonfilterlistview.AddLayout("ListLayout","List_LayoutCreator","List_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
// Only "Legacy" starts at 1004. Every other format starts at 1000, so with N rows the ids are 1004
// to 1003+N or 1000 to 999+N.
if (_gameformat.equals("Legacy")) { 
mostCurrent._pokemonfilterlistview.BulkAddItems(_formatcount,"ListLayout",1004);}
else {
mostCurrent._pokemonfilterlistview.BulkAddItems(_formatcount,"ListLayout",1000);};
// All four lists are added at the same origin and size, so each later one is drawn over the
// earlier ones.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pokemonfilterlistview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //Trainer filter list, item ids start at 2000
mostCurrent._trainerfilterlistview.Initialize(mostCurrent.activityBA,(byte) (0),0,"","ULV");
mostCurrent._trainerfilterlistview.setColor(pkcommon._bluecolor);
mostCurrent._trainerfilterlistview.FadingEdges(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._trainerfilterlistview.setDividerHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._trainerfilterlistview.AddLayout("ListLayout","List_LayoutCreator","List_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
// Trainer ids: 2000-2003 are list rows and 2004-2005 are search rows. The search range starts
// right after the four list rows.
mostCurrent._trainerfilterlistview.BulkAddItems((int) (4),"ListLayout",2000);
mostCurrent._trainerfilterlistview.AddLayout("SearchLayout","Search_LayoutCreator","Search_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._trainerfilterlistview.BulkAddItems((int) (2),"SearchLayout",2004);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._trainerfilterlistview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //Search filter list, item ids start at 3000
mostCurrent._searchfilterlistview.Initialize(mostCurrent.activityBA,(byte) (0),0,"","ULV");
mostCurrent._searchfilterlistview.setColor(pkcommon._bluecolor);
mostCurrent._searchfilterlistview.FadingEdges(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._searchfilterlistview.setDividerHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._searchfilterlistview.AddLayout("ListLayout","List_LayoutCreator","List_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
// Search ids: 3000-3001 are list rows and 3002 is the single search row.
mostCurrent._searchfilterlistview.BulkAddItems((int) (2),"ListLayout",3000);
mostCurrent._searchfilterlistview.AddLayout("SearchLayout","Search_LayoutCreator","Search_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._searchfilterlistview.BulkAddItems((int) (1),"SearchLayout",3002);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._searchfilterlistview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Selecting "Reset All" raises events under the name "Reset".
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Reset All"),"Reset",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.True);
// Runs last, after all four lists exist and have been added to the activity.
_buildlayouts(_ilayout_allfilters);
return "";
}
}
