package uk.co.lanvevan.pokemon;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;

import flm.b4a.ultimatelistview.UltimateListViewWrapper;

/**
 * Filter menu. Every filter setting is stored through statemanager under a key made of
 * _filtermode, then _getfilterkey(filterId), then an optional item name.
 */
public class actfiltermenu extends Activity implements B4AActivity {
    public static int _id_pokemon;
    public static int _id_pokemonsearchabilities;
    public static int _id_pokemonsearchattacks;
    public static int _id_trainers;
    public static int _id_trainersearchtext;
    public static int _ilayout_allfilters;
    public static int _ilayout_pokemonfilters;
    public static int _ilayout_setfilters;
    public static int _ilayout_trainerfilters;
    // "card", "fav" or "deck"; also the prefix of every stored filter key
    public static String _filtermode = "";
    public static int _currentlayout;
    public static actfiltermenu mostCurrent;
    public static BA processBA;
    ActivityWrapper _activity;
    BA activityBA;
    public UltimateListViewWrapper _allfilterslist = null;
    public UltimateListViewWrapper _setfilterslist = null;
    public UltimateListViewWrapper _pokemonfilterslist = null;
    public UltimateListViewWrapper _trainerfilterslist = null;
    // Only used to measure text widths
    public CanvasWrapper _measurecanvas = null;
    public statemanager _statemanager = null;

    /**
     * Sets the key of every item in the list to "true", so all of them count as checked. An empty
     * list writes nothing.
     */
    public static String _checkall(List items, int filterId) throws Exception {
        int last = items.getSize() - 1;
        for (int index = 0; index <= last; index++) {
            String item = BA.ObjectToString(items.Get(index));
            statemanager._setvariable(mostCurrent.activityBA,
                    _filtermode + _getfilterkey(filterId) + item,
                    BA.ObjectToString(true));
        }
        return "";
    }

    /**
     * Blanks only the key with no item suffix. Per-item keys written by _checkall keep their
     * values.
     */
    public static String _clearfilter(int filterId) throws Exception {
        statemanager._setvariable(mostCurrent.activityBA,
                _filtermode + _getfilterkey(filterId), "");
        return "";
    }

    /**
     * Fills a row built by _search_layoutcreator. It relies on that method's AddView order: title
     * at 0, Clear button at 1, description at 2.
     */
    public static String _search_contentfiller(long itemId, String layoutName, PanelWrapper panel, int position)
            throws Exception {
        new LabelWrapper();
        new LabelWrapper();
        new ButtonWrapper();
        LabelWrapper titleLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) panel.GetView(0).getObject());
        ButtonWrapper clearButton = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) panel.GetView(1).getObject());
        LabelWrapper descriptionLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) panel.GetView(2).getObject());
        clearButton.setText(BA.ObjectToCharSequence("Clear"));
        // The button's tag keeps the row's item id, so the filter id travels with the click.
        clearButton.setTag(itemId);
        // The item id is narrowed to int to serve as the filter id.
        int filterId = (int) itemId;
        titleLabel.setText(BA.ObjectToCharSequence(_getfiltertitle(filterId)));
        _describefilter(descriptionLabel, filterId);
        return "";
    }

    /**
     * Builds one filter row. The AddView order sets the child indices read back in
     * _search_contentfiller, so reordering these calls breaks that method.
     */
    public static String _search_layoutcreator(String layoutName, PanelWrapper panel) throws Exception {
        LabelWrapper titleLabel = new LabelWrapper();
        LabelWrapper descriptionLabel = new LabelWrapper();
        titleLabel.Initialize(mostCurrent.activityBA, "");
        descriptionLabel.Initialize(mostCurrent.activityBA, "");
        GradientDrawable background = new GradientDrawable();
        // white to light gray
        int[] gradientColors = {-1, -3355444};
        background.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), gradientColors);
        background.setCornerRadius(Common.DipToCurrent(10));
        titleLabel.setBackground(background.getObject());
        // centre
        titleLabel.setGravity(17);
        // black
        titleLabel.setTextColor(-16777216);
        titleLabel.setTextSize(20.0F);
        new TypefaceWrapper();
        TypefaceWrapper titleTypeface = new TypefaceWrapper();
        Typeface sansSerif = TypefaceWrapper.SANS_SERIF;
        titleLabel.setTypeface(((TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(titleTypeface,
                TypefaceWrapper.CreateNew(sansSerif, 1))).getObject());
        // The title fills the row minus the 100dip button column on the right. It starts 5dip down
        // and stops 20dip above the bottom, where the description sits.
        panel.AddView(titleLabel.getObject(), 0, Common.DipToCurrent(5), panel.getWidth() - Common.DipToCurrent(100),
                panel.getHeight() - Common.DipToCurrent(25));
        ButtonWrapper clearButton = new ButtonWrapper();
        // The event prefix "btnClear" names the click handler this button raises.
        clearButton.Initialize(mostCurrent.activityBA, "btnClear");
        panel.AddView(clearButton.getObject(), panel.getWidth() - Common.DipToCurrent(100), 0,
                Common.DipToCurrent(100), Common.DipToCurrent(60));
        // top left
        descriptionLabel.setGravity(51);
        // white
        descriptionLabel.setTextColor(-1);
        descriptionLabel.setTextSize(12.0F);
        new TypefaceWrapper();
        TypefaceWrapper descriptionTypeface = new TypefaceWrapper();
        Typeface descriptionSansSerif = TypefaceWrapper.SANS_SERIF;
        descriptionLabel.setTypeface(((TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(descriptionTypeface,
                TypefaceWrapper.CreateNew(descriptionSansSerif, 1))).getObject());
        panel.AddView(descriptionLabel.getObject(), 0, panel.getHeight() - Common.DipToCurrent(20),
                panel.getWidth() - Common.DipToCurrent(100), Common.DipToCurrent(20));
        return "";
    }

    /**
     * Reports whether the filter has non-blank search text. Only _id_pokemon and _id_trainers can
     * have search text. Any other id gives false.
     */
    public static boolean _hassearchtext(int filterId) throws Exception {
        // The result is the index of the matching case: 0 for _id_pokemon, 1 for _id_trainers, and
        // -1 when neither matches.
        int match = BA.switchObjectToInt(filterId, _id_pokemon, _id_trainers);
        String searchText;
        if (match != 0) {
            if (match != 1) {
                searchText = "";
            } else {
                searchText = statemanager._getvariable(mostCurrent.activityBA,
                        _filtermode + _getfilterkey(_id_trainersearchtext));
            }
        } else {
            String abilities = statemanager._getvariable(mostCurrent.activityBA,
                    _filtermode + _getfilterkey(_id_pokemonsearchabilities));
            // Abilities and attacks text are joined before the trim. Either one being non-blank is
            // enough for true, and whitespace on its own counts as none.
            searchText = abilities + statemanager._getvariable(mostCurrent.activityBA,
                    _filtermode + _getfilterkey(_id_pokemonsearchattacks));
        }
        return searchText.trim().length() > 0;
    }

    /**
     * Saves state first, so the values written so far are stored before the view changes. Then
     * exactly one of the four lists is shown and refreshed, so its row descriptions are rebuilt
     * from the stored values.
     */
    public static String _showlayout(int layout) throws Exception {
        statemanager._savestate(mostCurrent.activityBA);
        _currentlayout = layout;
        if (layout == _ilayout_allfilters) {
            actfiltermenu.mostCurrent._allfilterslist.setVisible(true);
            actfiltermenu.mostCurrent._allfilterslist.RefreshContent();
            actfiltermenu.mostCurrent._setfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._pokemonfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._trainerfilterslist.setVisible(false);
            // The title changes only for "card", "fav" or "deck". Any other mode leaves the
            // previous title in place.
            if (_filtermode.equals("card")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Filters for Cards"));
            } else if (_filtermode.equals("fav")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Filters for Lists"));
            } else if (_filtermode.equals("deck")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Filters for Decks"));
            }
        } else if (layout == _ilayout_setfilters) {
            actfiltermenu.mostCurrent._allfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._setfilterslist.setVisible(true);
            actfiltermenu.mostCurrent._setfilterslist.RefreshContent();
            actfiltermenu.mostCurrent._pokemonfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._trainerfilterslist.setVisible(false);
            if (_filtermode.equals("card")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Set Filters for Cards"));
            } else if (_filtermode.equals("fav")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Set Filters for Lists"));
            } else if (_filtermode.equals("deck")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Set Filters for Decks"));
            }
        } else if (layout == _ilayout_pokemonfilters) {
            actfiltermenu.mostCurrent._allfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._setfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._pokemonfilterslist.setVisible(true);
            actfiltermenu.mostCurrent._pokemonfilterslist.RefreshContent();
            actfiltermenu.mostCurrent._trainerfilterslist.setVisible(false);
            if (_filtermode.equals("card")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Pokemon Filters for Cards"));
            } else if (_filtermode.equals("fav")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Pokemon Filters for Lists"));
            } else if (_filtermode.equals("deck")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Pokemon Filters for Decks"));
            }
        } else if (layout == _ilayout_trainerfilters) {
            actfiltermenu.mostCurrent._allfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._setfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._pokemonfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._trainerfilterslist.setVisible(true);
            actfiltermenu.mostCurrent._trainerfilterslist.RefreshContent();
            if (_filtermode.equals("card")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Trainer Filters for Cards"));
            } else if (_filtermode.equals("fav")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Trainer Filters for Lists"));
            } else if (_filtermode.equals("deck")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Trainer Filters for Decks"));
            }
        }
        return "";
    }

    public static void _showchecklist(List items, String title, List filters, int filterId, LabelWrapper label)
            throws Exception {
        // Starts the checklist as a resumable sub. This call can return before the user has
        // finished with the list.
        new ResumableSub_ShowChecklist(null, items, title, filters, filterId, label).resume(processBA, null);
    }

    /**
     * Writes a summary of the checked items into the label. For example, 3 of 10 checked gives "
     * Fire, Water, Grass" if that fits the label, and " 3/10 On" if it does not.
     */
    public static String _describechecklist(LabelWrapper label, List items, int filterId) throws Exception {
        int last = items.getSize() - 1;
        String text = "";
        int checkedCount = 0;
        for (int index = 0; index <= last; index++) {
            // Missing keys default to "false", so only items stored as exactly "true" count as
            // checked.
            if (statemanager._getvariablewithdefault(mostCurrent.activityBA,
                    _filtermode + _getfilterkey(filterId)
                    + BA.ObjectToString(items.Get(index)), BA.ObjectToString(false)).equals(BA.ObjectToString(true))) {
                if (!text.equals("")) {
                    text = text + ", ";
                }
                text = text + _getdisplayname(BA.ObjectToString(items.Get(index)));
                checkedCount++;
            }
        }
        String searchSuffix;
        if (_hassearchtext(filterId)) {
            searchSuffix = ", Search";
        } else {
            searchSuffix = "";
        }
        // " All Off" and " All On" carry the ", Search" suffix. The width test includes the
        // suffix, but the joined names are shown without it.
        if (checkedCount == 0) {
            text = " All Off".concat(searchSuffix);
        } else if (checkedCount == items.getSize()) {
            text = " All On".concat(searchSuffix);
        } else if (actfiltermenu.mostCurrent._measurecanvas.MeasureStringWidth(text + searchSuffix,
                label.getTypeface(), label.getTextSize()) > label.getWidth()) {
            // too long for the label: show a count instead
            text = " " + BA.NumberToString(checkedCount) + "/" + BA.NumberToString(items.getSize()) + " On";
        }
        label.setText(BA.ObjectToCharSequence(text));
        return "";
    }
}
