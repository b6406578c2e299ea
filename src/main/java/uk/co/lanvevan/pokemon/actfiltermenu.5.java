package uk.co.lanvevan.pokemon;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import flm.b4a.ultimatelistview.UltimateListViewWrapper;

// This file is one section of the actfiltermenu class. It sets up the filter lists and their
// identifiers, and it handles the filter buttons by storing their state and showing the matching
// layout or checklist.
// Members used here that are declared in other sections:
//   BA activityBA
//   public List trainerTypeFilterIds
//   public List trainerGroupFilterIds
//   public List seriesSetIds
//   public List selectedFilterIds
//   public List allFilterIds
//   public List hiddenFilterIds
//   public List extraFilterIds
//   public List searchFilterIds
//   public List formatFilterIds
//   public ButtonWrapper filterButton
//   public CanvasWrapper measureCanvas
//   public static List getLabelIds(int i) throws Exception
//   public static List getFilterIds(int i) throws Exception
//   public static String getFilterPrefix(int i) throws Exception
//   public static String getChecklistTitle(int i) throws Exception
//   public static String showLayout(int i) throws Exception
//   public static void showChecklist(List list, String s, List list1, int i, LabelWrapper wrapper) throws Exception
//   public static void setFiltersList(PanelWrapper wrapper, boolean z, int i) throws Exception
public class actfiltermenu extends Activity implements B4AActivity {
    public static actfiltermenu mostCurrent;
    public static String keyPrefix = "";

    public static String gameFormat = "";
    public static int listPokemonIndex;
    public static int listSetIndex;
    public static int listAllIndex;
    public static int listTrainerIndex;
    public static int layoutAllIndex;
    public static int _ilayout_allfilters;
    public static int _ilayout_setfilters;
    public static int _ilayout_pokemonfilters;
    public static int _ilayout_trainerfilters;
    public static int _id_format;
    public static int _id_sets;
    public static int _id_cardtypes;
    public static int _id_cardrarities;
    public static int _id_pokemon;
    public static int _id_trainers;
    public static int _id_searchcardname;
    public static int _id_sortby;
    public static int _id_thensortby;
    public static int _id_mesets;
    public static int _id_svsets;
    public static int _id_sssets;
    public static int _id_smsets;
    public static int _id_xysets;
    public static int _id_bwsets;
    public static int _id_hgsets;
    public static int _id_pokemontypes;
    public static int _id_pokemonstages;
    public static int _id_pokemonnamegroups;
    public static int _id_pokemonothergroups;
    public static int _id_pokemonsearchabilities;
    public static int _id_pokemonsearchattacks;
    public static int _id_trainertypes;
    public static int _id_trainergroups;
    public static int _id_trainersearchtext;

    public UltimateListViewWrapper allFiltersList = null;
    public UltimateListViewWrapper pokemonFilterListView = null;
    public UltimateListViewWrapper pokemonFiltersList = null;
    public UltimateListViewWrapper allFilterListView = null;

    public List sortFilterIds = null;
    public List typeFilterIds = null;
    public List stageFilterIds = null;
    public List cardFilterIds = null;
    public List abilityFilterIds = null;
    public List pokemonFilterIds = null;
    public List trainerFilterIds = null;
    public List optionLabelIds = null;
    public List groupFilterIds = null;
    public List attackFilterIds = null;
    public List rarityFilterIds = null;
    public List setFilterIds = null;
    public List nameFilterIds = null;
    public List extraSetIds = null;

    /**
     * This reads and writes mostCurrent, so it must be set before this runs or every instance
     * assignment throws a NullPointerException.
     */
    public static String _globals() throws Exception {
        keyPrefix = "";
        gameFormat = "";

        mostCurrent.allFiltersList = new UltimateListViewWrapper();
        mostCurrent.pokemonFilterListView = new UltimateListViewWrapper();
        mostCurrent.pokemonFiltersList = new UltimateListViewWrapper();
        mostCurrent.allFilterListView = new UltimateListViewWrapper();
        mostCurrent.sortFilterIds = new List();
        mostCurrent.typeFilterIds = new List();
        mostCurrent.stageFilterIds = new List();
        mostCurrent.cardFilterIds = new List();
        mostCurrent.abilityFilterIds = new List();
        mostCurrent.pokemonFilterIds = new List();
        mostCurrent.trainerFilterIds = new List();
        mostCurrent.optionLabelIds = new List();
        mostCurrent.groupFilterIds = new List();
        mostCurrent.attackFilterIds = new List();
        mostCurrent.rarityFilterIds = new List();
        mostCurrent.setFilterIds = new List();
        mostCurrent.nameFilterIds = new List();
        mostCurrent.extraSetIds = new List();
        mostCurrent.trainerTypeFilterIds = new List();
        mostCurrent.trainerGroupFilterIds = new List();
        mostCurrent.seriesSetIds = new List();
        mostCurrent.selectedFilterIds = new List();
        // Ids fall into bands: 0 to 8 for top-level filters, 1000s for set series, 2000s for
        // Pokemon filters and 3000s for trainer filters. Button tags and the branches below
        // compare against these values, so each id must stay unique.
        _id_format = 0;
        _id_sets = 1;
        _id_cardtypes = 2;
        _id_cardrarities = 3;
        _id_pokemon = 4;
        _id_trainers = 5;
        _id_searchcardname = 6;
        _id_sortby = 7;
        _id_thensortby = 8;
        _id_mesets = 1000;
        _id_svsets = 1001;
        _id_sssets = 1002;
        _id_smsets = 1003;
        _id_xysets = 1004;
        _id_bwsets = 1005;
        _id_hgsets = 1006;

        _id_pokemontypes = 2000;
        _id_pokemonstages = 2001;
        _id_pokemonnamegroups = 2002;
        _id_pokemonothergroups = 2003;
        _id_pokemonsearchabilities = 2004;
        _id_pokemonsearchattacks = 2005;

        _id_trainertypes = 3000;
        _id_trainergroups = 3001;
        _id_trainersearchtext = 3002;

        mostCurrent.allFilterIds = new List();
        // The same id may appear in several of these lists; for example, _id_sets is in both
        // allFilterIds and hiddenFilterIds. _id_format, _id_pokemon, _id_trainers and the two sort
        // ids are not in allFilterIds.
        mostCurrent.allFilterIds = Common.ArrayToList(new int[]{_id_sets, _id_cardtypes, _id_cardrarities, _id_searchcardname,
                _id_pokemontypes, _id_pokemonstages, _id_pokemonothergroups, _id_pokemonnamegroups, _id_trainertypes,
                _id_trainergroups, _id_pokemonsearchabilities, _id_pokemonsearchattacks, _id_trainersearchtext
        });

        mostCurrent.hiddenFilterIds = new List();
        mostCurrent.hiddenFilterIds = Common.ArrayToList(new int[]{_id_sets, _id_cardrarities});

        mostCurrent.extraFilterIds = new List();
        mostCurrent.extraFilterIds = Common.ArrayToList(new int[]{_id_cardtypes, _id_pokemonnamegroups, _id_pokemonothergroups,
                _id_pokemontypes, _id_pokemonstages,
                _id_trainertypes, _id_trainergroups
        });

        mostCurrent.searchFilterIds = new List();
        mostCurrent.searchFilterIds = Common.ArrayToList(new int[]{_id_searchcardname, _id_pokemonsearchabilities, _id_pokemonsearchattacks, _id_trainersearchtext});

        mostCurrent.formatFilterIds = new List();
        // Format and the two sort ids form their own group, apart from the card filters above.
        mostCurrent.formatFilterIds = Common.ArrayToList(new int[]{_id_format, _id_sortby, _id_thensortby});

        // List indices and layout indices are separate numbering schemes. listPokemonIndex is 0,
        // while _ilayout_pokemonfilters is 2, so the two must not be swapped.
        listPokemonIndex = 0;
        listTrainerIndex = 1;
        listSetIndex = 2;
        listAllIndex = 3;

        _ilayout_allfilters = 0;
        _ilayout_setfilters = 1;
        _ilayout_pokemonfilters = 2;
        _ilayout_trainerfilters = 3;

        layoutAllIndex = 0;
        mostCurrent.filterButton = new ButtonWrapper();
        mostCurrent.measureCanvas = new CanvasWrapper();
        return "";
    }

    public static String toggleFilterButton(ButtonWrapper _button) throws Exception {
        PanelWrapper _btnpanel = new PanelWrapper();
        int _id = 0;
        Reflection _btnreflect = new Reflection();

        // The button tag must hold the numeric filter id; it selects which filter list is toggled.
        _id = (int) (BA.ObjectToNumber(_button.getTag()));

        _btnreflect.Target = (Object) (_button.getObject());
        // The button's direct parent must be a ViewGroup; that panel is what setFiltersList
        // receives.
        _btnpanel.setObject((ViewGroup) (_btnreflect.RunMethod("getParent")));

        // Passing true makes this a toggle from a button press, unlike setFilterButtonState, which
        // is given an explicit on or off value.
        setFiltersList(_btnpanel, true, _id);
        return "";
    }

    public static String setFilterButtonState(ButtonWrapper _button, boolean _toggle) throws Exception {
        List _filterList = new List();
        List _labelList = new List();
        PanelWrapper _btnpanel = new PanelWrapper();
        int _id = 0;
        Reflection _btnreflect = new Reflection();
        int _index = 0;
        _btnreflect.Target = (Object) (_button.getObject());
        _btnpanel.setObject((ViewGroup) (_btnreflect.RunMethod("getParent")));
        _filterList.Initialize();
        _id = (int) (BA.ObjectToNumber(_button.getTag()));
        _filterList = getFilterIds(_id);

        _labelList = getLabelIds(_id);

        {
            final int step22 = 1;
            // With an empty filter list the limit is -1, so the loop body never runs, but the
            // values are still saved and the layout or checklist still opens.
            final int limit22 = (int) (_filterList.getSize() - 1);
            _index = 0;
            for (; _index <= limit22; _index = _index + step22) {
                // Each key is keyPrefix, then the prefix for this button's id, then the filter
                // entry as text. Every entry under the button gets the same toggle value, so one
                // button sets or clears its whole group.
                statemanager.setIntegerValue(mostCurrent.activityBA,
                        keyPrefix + getFilterPrefix(_id) + BA.ObjectToString(_filterList.Get(_index)), BA.ObjectToString(_toggle));
            }
        }
        ;

        // Values are saved once, after the whole loop, rather than once per entry.
        statemanager.saveValues(mostCurrent.activityBA);

        // Only these three ids open a sub-layout; every other id, including the 1000s, 2000s and
        // 3000s ids, falls through to a checklist built from the same id lists used above.
        if (_id == _id_sets) {
            showLayout(_ilayout_setfilters);
        } else if (_id == _id_pokemon) {
            showLayout(_ilayout_pokemonfilters);
        } else if (_id == _id_trainers) {
            showLayout(_ilayout_trainerfilters);
        } else {
            // The button's parent panel must hold a TextView as its fourth child (index 3); any
            // other view type there throws a ClassCastException on the cast.
            showChecklist(_filterList, getChecklistTitle((int) (BA.ObjectToNumber(_button.getTag()))), _labelList, _id,
                    (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                            (TextView) (_btnpanel.GetView((int) (3)).getObject())));
        }
        ;
        return "";
    }


}
