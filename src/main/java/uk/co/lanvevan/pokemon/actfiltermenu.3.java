package uk.co.lanvevan.pokemon;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import java.util.Arrays;

/**
 * Filter menu screen. The static _id_ fields identify the filter rows, and each row id is looked
 * up in the filter-id lists to decide how it becomes SQL.
 */
public class actfiltermenu extends Activity implements B4AActivity {
    public static int _id_cardrarities;
    public static int _id_cardtypes;
    public static int _id_pokemonnamegroups;
    public static int _id_pokemonothergroups;
    public static int _id_pokemonsearchabilities;
    public static int _id_pokemonsearchattacks;
    public static int _id_pokemonstages;
    public static int _id_pokemontypes;
    public static int _id_searchcardname;
    public static int _id_sets;
    public static int _id_sortby;
    public static int _id_thensortby;
    public static int _id_trainergroups;
    public static int _id_trainersearchtext;
    public static int _id_trainertypes;
    /**
     * Prefix of every setting key read here. It also picks the stored key: only "card", "fav" and
     * "deck" save a query, and only "card" starts it with WHERE.
     */
    public static String _filtermode = "";
    public static String _gameformat = "";
    public static actfiltermenu mostCurrent;
    BA activityBA;
    public List _cardtypelabels = null;
    public List _cardtypecodes = null;
    public List _pokemontypelabels = null;
    public List _pokemontypecodes = null;
    public List _pokemonstagelabels = null;
    public List _pokemonstagecodes = null;
    public List _namegrouplabels = null;
    public List _namegroupcodes = null;
    public List _othergrouplabels = null;
    public List _othergroupcodes = null;
    public List _raritynames = null;
    public List _trainertypelabels = null;
    public List _trainertypecodes = null;
    public List _trainergrouplabels = null;
    public List _trainergroupcodes = null;
    public List _allfilterids = null;
    public List _listfilterids = null;
    public List _checkfilterids = null;
    public List _searchfilterids = null;
    public statemanager _statemanager = null;
    public pkcommon _pkcommon = null;

    // Builds the WHERE and ORDER BY part of the card query from the saved filter settings
    // and stores it under the setting key of the current filter mode.
    public static String _buildfilterquery() throws Exception {
        // query collects the whole condition, while clause is rebuilt for each filter and only
        // added when it is non-empty.
        StringBuilderWrapper query = new StringBuilderWrapper();
        StringBuilderWrapper clause = new StringBuilderWrapper();
        query.Initialize();
        BA.IterableList filterIds = mostCurrent._allfilterids;
        int size = filterIds.getSize();
        // Stays true until the first non-empty clause is written, so the first clause gets WHERE
        // or AND and the rest get AND.
        boolean first = true;
        for (int i = 0; i < size; i++) {
            int filterId = (int) BA.ObjectToNumber(filterIds.Get(i));
            // An id found in more than one list counts only once, with list filters ahead of check
            // filters and check filters ahead of search filters.
            boolean isListFilter = mostCurrent._listfilterids.IndexOf(filterId) > -1;
            boolean isCheckFilter = !isListFilter && mostCurrent._checkfilterids.IndexOf(filterId) > -1;
            boolean isSearchFilter = !isListFilter && !isCheckFilter
                    && mostCurrent._searchfilterids.IndexOf(filterId) > -1;
            clause.Initialize();
            if (isListFilter) {
                List selectedItems = new List();
                List selectedCodes = new List();
                selectedItems.Initialize();
                selectedCodes.Initialize();
                List options = _getfilteroptions(filterId);
                // switchObjectToInt gives the index of the first matching value, or -1 when none
                // matches. So 0 means sets, 1 means rarities, and any other list id adds nothing.
                int listType = BA.switchObjectToInt(filterId, _id_sets, _id_cardrarities);
                if (listType != 0) {
                    if (listType == 1) {
                        clause.Append(buildFilterClause("cardrarity", options, mostCurrent._raritynames, filterId,
                                false));
                    }
                } else {
                    clause.Append(buildFilterClause("cardset", options, pkcommon._setcodes, filterId, true));
                    // cardmark is compared as text, so any mark that sorts at or after 'G' passes.
                    // Cards with cardtype 'BE' pass whatever their mark.
                    if (_gameformat.equals("Standard")) {
                        clause.Append(" and (cardmark>='G' or cardtype='BE') ");
                    }
                    if (_gameformat.equals("Standard 2026")) {
                        clause.Append(" and (cardmark>='H' or cardtype='BE') ");
                    }
                }
            } else if (isCheckFilter) {
                // A group with none or all of its options ticked adds no condition
                switch (BA.switchObjectToInt(filterId, _id_cardtypes, _id_pokemonothergroups, _id_pokemonnamegroups,
                        _id_pokemontypes, _id_pokemonstages, _id_trainertypes, _id_trainergroups)) {
                    case 0: {
                        clause.Append(" (");
                        // An empty label list leaves selected at 0, so the clause is cleared
                        // below.
                        int last = mostCurrent._cardtypelabels.getSize() - 1;
                        int selected = 0;
                        for (int j = 0; j <= last; j++) {
                            if (statemanager._getsetting(mostCurrent.activityBA,
                                    _filtermode + _getfilterkey(filterId)
                                    + BA.ObjectToString(mostCurrent._cardtypelabels.Get(j)))
                                    .equals(BA.ObjectToString(Common.True))) {
                                if (selected > 0) {
                                    clause.Append(" OR");
                                }
                                clause.Append(" cardtype LIKE ");
                                clause.Append("'%" + BA.ObjectToString(mostCurrent._cardtypecodes.Get(j)))
                                        .Append("%'");
                                selected++;
                            }
                        }
                        // Card types close with a bare ")", so they restrict every card. The
                        // Pokémon and trainer groups below instead let cards outside their kind
                        // through.
                        if (selected != 0 && selected != mostCurrent._cardtypelabels.getSize()) {
                            clause.Append(")");
                            break;
                        }
                        // Clears the " (" already written, so an unused group adds no condition at
                        // all.
                        clause.Initialize();
                        break;
                    }
                    case 1: {
                        clause.Append(" (");
                        int last = mostCurrent._othergrouplabels.getSize() - 1;
                        int selected = 0;
                        for (int j = 0; j <= last; j++) {
                            if (statemanager._getsetting(mostCurrent.activityBA,
                                    _filtermode + _getfilterkey(filterId)
                                    + BA.ObjectToString(mostCurrent._othergrouplabels.Get(j)))
                                    .equals(BA.ObjectToString(Common.True))) {
                                if (selected > 0) {
                                    clause.Append(" OR");
                                }
                                clause.Append(" cardgroup LIKE ");
                                String code = BA.ObjectToString(mostCurrent._othergroupcodes.Get(j));
                                clause.Append("'%").Append(code).Append("%'");
                                selected++;
                            }
                        }
                        if (selected != 0 && selected != mostCurrent._othergrouplabels.getSize()) {
                            // Rows whose cardtype is not 'P' pass whatever is ticked here, so this
                            // group only narrows cards of type 'P'.
                            clause.Append(" OR NOT cardtype = 'P')");
                            break;
                        }
                        clause.Initialize();
                        break;
                    }
                    case 2: {
                        clause.Append(" (");
                        int last = mostCurrent._namegrouplabels.getSize() - 1;
                        int selected = 0;
                        for (int j = 0; j <= last; j++) {
                            if (statemanager._getsetting(mostCurrent.activityBA,
                                    _filtermode + _getfilterkey(filterId)
                                    + BA.ObjectToString(mostCurrent._namegrouplabels.Get(j)))
                                    .equals(BA.ObjectToString(Common.True))) {
                                if (selected > 0) {
                                    clause.Append(" OR");
                                }
                                String code = BA.ObjectToString(mostCurrent._namegroupcodes.Get(j));
                                if (code.equals("NO GROUP")) {
                                    // "NO GROUP" matches names that end in none of the listed
                                    // suffixes.
                                    clause.Append("NOT (cardname LIKE '%BREAK' OR cardname LIKE '%-EX' OR cardname LIKE '%-GX' OR cardname LIKE '%\u2662' OR cardname LIKE '% V' OR cardname LIKE '%VMAX' OR cardname LIKE '%V-UNION' OR cardname LIKE '% ex' OR cardname LIKE 'Mega % ex')");
                                } else {
                                    clause.Append(" cardname LIKE ");
                                    // No trailing '%', so this is a suffix match. A code of "-GX"
                                    // becomes "cardname LIKE '%-GX'".
                                    clause.Append("'%" + code).Append("'");
                                }
                                selected++;
                            }
                        }
                        if (selected != 0 && selected != mostCurrent._namegrouplabels.getSize()) {
                            clause.Append(" OR NOT cardtype = 'P')");
                            break;
                        }
                        clause.Initialize();
                        break;
                    }
                    case 3: {
                        clause.Append(" (");
                        int last = mostCurrent._pokemontypelabels.getSize() - 1;
                        int selected = 0;
                        for (int j = 0; j <= last; j++) {
                            if (statemanager._getsetting(mostCurrent.activityBA,
                                    _filtermode + _getfilterkey(filterId)
                                    + BA.ObjectToString(mostCurrent._pokemontypelabels.Get(j)))
                                    .equals(BA.ObjectToString(Common.True))) {
                                if (selected > 0) {
                                    clause.Append(" OR");
                                }
                                clause.Append(" pokemontypes LIKE ");
                                clause.Append("'%" + BA.ObjectToString(mostCurrent._pokemontypecodes.Get(j)))
                                        .Append("%'");
                                selected++;
                            }
                        }
                        if (selected != 0 && selected != mostCurrent._pokemontypelabels.getSize()) {
                            clause.Append(" OR NOT cardtype = 'P')");
                            break;
                        }
                        clause.Initialize();
                        break;
                    }
                    case 4: {
                        clause.Append(" (");
                        int last = mostCurrent._pokemonstagelabels.getSize() - 1;
                        int selected = 0;
                        for (int j = 0; j <= last; j++) {
                            if (statemanager._getsetting(mostCurrent.activityBA,
                                    _filtermode + _getfilterkey(filterId)
                                    + BA.ObjectToString(mostCurrent._pokemonstagelabels.Get(j)))
                                    .equals(BA.ObjectToString(Common.True))) {
                                if (selected > 0) {
                                    clause.Append(" OR");
                                }
                                // Stages use equality, not LIKE, so a code must equal the stored
                                // stage exactly.
                                clause.Append(" pokemonstage = ");
                                String code = BA.ObjectToString(mostCurrent._pokemonstagecodes.Get(j));
                                clause.Append("'").Append(code).Append("'");
                                selected++;
                            }
                        }
                        if (selected != 0 && selected != mostCurrent._pokemonstagelabels.getSize()) {
                            clause.Append(" OR NOT cardtype = 'P')");
                            break;
                        }
                        clause.Initialize();
                        break;
                    }
                    case 5: {
                        clause.Append(" (");
                        int last = mostCurrent._trainertypelabels.getSize() - 1;
                        int selected = 0;
                        for (int j = 0; j <= last; j++) {
                            if (statemanager._getsetting(mostCurrent.activityBA,
                                    _filtermode + _getfilterkey(filterId)
                                    + BA.ObjectToString(mostCurrent._trainertypelabels.Get(j)))
                                    .equals(BA.ObjectToString(Common.True))) {
                                if (selected > 0) {
                                    clause.Append(" OR");
                                }
                                clause.Append(" cardtype LIKE ");
                                clause.Append("'%" + BA.ObjectToString(mostCurrent._trainertypecodes.Get(j)))
                                        .Append("%'");
                                selected++;
                            }
                        }
                        if (selected != 0 && selected != mostCurrent._trainertypelabels.getSize()) {
                            // Trainer filters let through every card whose cardtype has no 'T'
                            // anywhere in it.
                            clause.Append(" OR NOT cardtype like '%T%')");
                            break;
                        }
                        clause.Initialize();
                        break;
                    }
                    case 6: {
                        clause.Append(" (");
                        int last = mostCurrent._trainergrouplabels.getSize() - 1;
                        int selected = 0;
                        for (int j = 0; j <= last; j++) {
                            if (statemanager._getsetting(mostCurrent.activityBA,
                                    _filtermode + _getfilterkey(filterId)
                                    + BA.ObjectToString(mostCurrent._trainergrouplabels.Get(j)))
                                    .equals(BA.ObjectToString(Common.True))) {
                                if (selected > 0) {
                                    clause.Append(" OR");
                                }
                                String code = BA.ObjectToString(mostCurrent._trainergroupcodes.Get(j));
                                if (code.equals("NO GROUP")) {
                                    clause.Append("NOT(cardname like '%\u2662%' OR cardgroup LIKE '%A%' OR cardgroup LIKE '%P%')");
                                } else if (code.equals("\u2662")) {
                                    // This code is matched in cardname, not cardgroup.
                                    clause.Append(" cardname like '%\u2662%'");
                                } else {
                                    clause.Append(" cardgroup LIKE ");
                                    clause.Append("'%" + code + "%'");
                                }
                                selected++;
                            }
                        }
                        if (selected != 0 && selected != mostCurrent._trainergrouplabels.getSize()) {
                            clause.Append(" OR NOT cardtype like '%T%')");
                            break;
                        }
                        clause.Initialize();
                        break;
                    }
                    default:
                        break;
                }
            } else if (isSearchFilter) {
                // The saved text is trimmed first, so text made only of spaces adds no condition.
                String searchText = statemanager._getsetting(mostCurrent.activityBA,
                        _filtermode + _getfilterkey(filterId)).trim();
                if (searchText.length() > 0) {
                    List columns = new List();
                    columns.Initialize();
                    String[] terms = new String[0];
                    Arrays.fill(terms, "");
                    // '+' separates terms that must all occur in the same column. "fire+burn"
                    // gives "fire" and "burn".
                    terms = Common.Regex.Split("[+]", searchText);
                    if (terms.length != 0) {
                        // An empty term leaves this search filter out
                        boolean termsValid = true;
                        // One term that trims to empty drops the whole search filter, not just
                        // that term.
                        for (int t = 0; t < terms.length; t++) {
                            terms[t] = terms[t].trim();
                            if (terms[t].length() == 0) {
                                termsValid = false;
                                break;
                            }
                        }
                        if (termsValid) {
                            boolean pokemonOnly = false;
                            boolean trainerOnly = false;
                            // Card name search sets neither flag, so it applies to every card
                            // type.
                            switch (BA.switchObjectToInt(filterId, _id_pokemonsearchabilities,
                                    _id_pokemonsearchattacks, _id_trainersearchtext, _id_searchcardname)) {
                                case 0:
                                    columns.AddAll(Common.ArrayToList(new String[]{"pokemonabilitytext1",
                                            "pokemonabilitytext2", "pokemonabilityname1", "pokemonabilityname2"}));
                                    pokemonOnly = true;
                                    break;
                                case 1:
                                    columns.AddAll(Common.ArrayToList(new String[]{"pokemonattacktext1",
                                            "pokemonattacktext2", "pokemonattacktext3", "pokemonattackname1",
                                            "pokemonattackname2", "pokemonattackname3"}));
                                    pokemonOnly = true;
                                    break;
                                case 2:
                                    columns.AddAll(Common.ArrayToList(new String[]{"trainertext1", "trainertext2",
                                            "trainertext3", "trainertext4", "trainertext5", "trainertext6"}));
                                    trainerOnly = true;
                                    break;
                                case 3:
                                    columns.AddAll(Common.ArrayToList(new String[]{"cardname"}));
                                    break;
                                default:
                                    break;
                            }
                            // For the columns a and b and the terms x and y this builds " (( a
                            // LIKE '%x%' AND a LIKE '%y%') OR ( b LIKE '%x%' AND b LIKE '%y%')",
                            // which is closed below.
                            clause.Append(" ((");
                            int lastColumn = columns.getSize() - 1;
                            for (int c = 0; c <= lastColumn; c++) {
                                String column = BA.ObjectToString(columns.Get(c));
                                if (c > 0) {
                                    clause.Append(") OR (");
                                }
                                int lastTerm = terms.length - 1;
                                for (int t = 0; t <= lastTerm; t++) {
                                    if (terms[t].length() > 0) {
                                        if (t > 0) {
                                            clause.Append(" AND");
                                        }
                                        // Each term goes through _escapesearchterm before it is
                                        // placed inside the quoted LIKE pattern.
                                        clause.Append(" ").Append(column).Append(" LIKE '%")
                                                .Append(pkcommon._escapesearchterm(mostCurrent.activityBA, terms[t]))
                                                .Append("%'");
                                    }
                                }
                            }
                            // Like the check groups, Pokémon-only and trainer-only searches let
                            // other card types through.
                            if (pokemonOnly) {
                                clause.Append(") OR NOT cardtype = 'P')");
                            } else if (trainerOnly) {
                                clause.Append(") OR NOT cardtype like '%T%')");
                            } else {
                                clause.Append("))");
                            }
                        }
                    }
                }
            }
            // In "card" mode the first clause opens with WHERE. In the other modes every clause,
            // the first included, opens with AND, so the stored text is meant to follow an
            // existing condition.
            if (clause.getLength() > 0) {
                if (Common.Not(first)) {
                    query.Append(" AND");
                } else if (_filtermode.equals("card")) {
                    query.Append(" WHERE");
                } else {
                    query.Append(" AND");
                }
                query.Append(BA.ObjectToString(clause));
                first = false;
            }
        }
        // A missing setting defaults to "Card Name". An unknown value gives -1 and also falls back
        // to cardname.
        int sortChoice = BA.switchObjectToInt(statemanager._getsetting2(mostCurrent.activityBA,
                _filtermode + _getfilterkey(_id_sortby), "Card Name"), "Card Name", "Card Number", "Card Type",
                "Set Order (Newest First)", "Set Order (Oldest First)");
        // "cardpos" is only kept when the choice is "Card Number". Every other branch below
        // overwrites it.
        String thenSort = "cardpos";
        String sort;
        if (sortChoice != 0) {
            if (sortChoice == 1) {
                sort = "cardpos";
            } else if (sortChoice == 2) {
                sort = "cardtype";
            } else if (sortChoice == 3) {
                // Subtracting from 100000 turns an ascending ORDER BY into newest-first. Set
                // numbers 12 and 5 become 99988 and 99995, so set 12 sorts first. LIMIT 1 keeps
                // the subquery to one value if several sets share an abbreviation.
                sort = "(100000-(select sets.number from sets where sets.abbreviation=cardset limit 1))";
            } else if (sortChoice == 4) {
                sort = "(select sets.number from sets where sets.abbreviation=cardset limit 1)";
            } else {
                sort = "cardname";
            }
        } else {
            sort = "cardname";
        }
        int thenSortChoice = BA.switchObjectToInt(statemanager._getsetting2(mostCurrent.activityBA,
                _filtermode + _getfilterkey(_id_thensortby), "Card Name"), "Card Name", "Card Number", "Card Type",
                "Set Order (Newest First)", "Set Order (Oldest First)");
        if (thenSortChoice != 0) {
            if (thenSortChoice != 1) {
                if (thenSortChoice != 2) {
                    if (thenSortChoice == 3) {
                        thenSort = "(100000-(select sets.number from sets where sets.abbreviation=cardset limit 1))";
                    } else if (thenSortChoice == 4) {
                        thenSort = "(select sets.number from sets where sets.abbreviation=cardset limit 1)";
                    } else {
                        thenSort = "cardname";
                    }
                } else {
                    thenSort = "cardtype";
                }
            }
        } else {
            thenSort = "cardname";
        }
        String orderBy = " ORDER BY ".concat(sort);
        // The second key is skipped when it equals the first, so "Card Type" for both gives just
        // "ORDER BY cardtype".
        if (!thenSort.equals(sort)) {
            orderBy = orderBy + "," + thenSort;
        }
        // Card name is always the last sort key
        String fullOrderBy = (!sort.equals("cardname") && !thenSort.equals("cardname") ? orderBy + ",cardname"
                : orderBy) + " COLLATE NOCASE";
        String filter = BA.ObjectToString(query) + fullOrderBy;
        // Any other filter mode builds the text but stores nothing, though the settings are still
        // saved.
        if (_filtermode.equals("card")) {
            statemanager._setsetting(mostCurrent.activityBA, "cardFilter", filter);
        } else if (_filtermode.equals("fav")) {
            statemanager._setsetting(mostCurrent.activityBA, "favFilter", filter);
        } else if (_filtermode.equals("deck")) {
            statemanager._setsetting(mostCurrent.activityBA, "deckFilter", filter);
        }
        statemanager._savesettings(mostCurrent.activityBA);
        // The query is handed over only through the saved setting. The return value is always
        // empty.
        return "";
    }
}
