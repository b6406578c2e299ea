/*
 * Builds the card database only on a run where pkcards.db did not yet exist, and opens the user
 * database on every start. Call _process_globals before _service_create, because it creates the
 * two SQL objects that _service_create then initializes. On a build, _service_create creates both
 * card tables and fills them from the assets through _loadtable inside a single transaction.
 * _loadtable writes only through _cards_rules_sql, so it needs that connection open and a table
 * whose columns match the asset's header line.
 */
package uk.co.lanvevan.pokemon;

import anywheresoftware.b4a.BA;

/**
 * Starter service (run in-process by ServiceHelper.StarterHelper): opens the card database
 * (pkcards.db, built from assets/sets.tsv and cards.tsv when missing) and the user's lists and
 * decks (pkuser.db, tables created when missing), and holds the app-wide state.
 */
public class starter {
/**
 * Connection to pkcards.db; _loadtable inserts through it.
 */
public static anywheresoftware.b4a.sql.SQL _cards_rules_sql = null;
/**
 * Connection to pkuser.db, which holds the lists, decks and their card rows.
 */
public static anywheresoftware.b4a.sql.SQL _fav_deck_sql = null;
/**
 * Names the shown tab; it starts as "card".
 */
public static String _currenttab = "";
// loaded list and deck ("" when none); a restore clears both (see actbackup)
public static String _currentfavname = "";
public static String _currentdeckname = "";
public static boolean _reloaddeck = false;
public static String  _process_globals() throws Exception{
_cards_rules_sql = new anywheresoftware.b4a.sql.SQL();
_fav_deck_sql = new anywheresoftware.b4a.sql.SQL();
_currenttab = "card";
_currentfavname = "";
_currentdeckname = "";
_reloaddeck = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _service_create() throws Exception{
boolean _build = false;
// The existence check must come before Initialize, because Initialize with True creates the file,
// and a later check would always find it and never build.
_build = anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkcards.db"));
_cards_rules_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkcards.db",anywheresoftware.b4a.keywords.Common.True);
if (_build) { 
// All inserts of both tables go into one transaction and commit together at EndTransaction after
// TransactionSuccessful, instead of one commit per row.
_cards_rules_sql.BeginTransaction();
_cards_rules_sql.ExecNonQuery("CREATE TABLE sets (number INTEGER, abbreviation TEXT, name TEXT, series INTEGER)");
// These column names must match the header line of cards.tsv, since _loadtable uses that header as
// the insert's column list.
_cards_rules_sql.ExecNonQuery("CREATE TABLE cards (cardnumber TEXT, cardname TEXT, cardtype TEXT, cardset TEXT, cardmark TEXT, cardrarity TEXT, cardgroup TEXT, cardhp TEXT, cardpos INTEGER, "
+"pokemonstage TEXT, pokemontypes TEXT, pokemonweakness TEXT, pokemonresistance TEXT, pokemonretreatcost TEXT, "
+"pokemonabilitytype1 TEXT, pokemonabilityname1 TEXT, pokemonabilitytext1 TEXT, pokemonabilitytype2 TEXT, pokemonabilityname2 TEXT, pokemonabilitytext2 TEXT, "
+"pokemonattackcost1 TEXT, pokemonattackname1 TEXT, pokemonattackdamage1 TEXT, pokemonattacktext1 TEXT, "
+"pokemonattackcost2 TEXT, pokemonattackname2 TEXT, pokemonattackdamage2 TEXT, pokemonattacktext2 TEXT, "
+"pokemonattackcost3 TEXT, pokemonattackname3 TEXT, pokemonattackdamage3 TEXT, pokemonattacktext3 TEXT, "
+"pokemonevolvesfrom TEXT, pokemonevolvesinto TEXT, trainertext1 TEXT, trainertext2 TEXT, trainertext3 TEXT, "
+"trainertext4 TEXT, trainertext5 TEXT, trainertext6 TEXT, energytext TEXT)");
_loadtable("sets","sets.tsv");
_loadtable("cards","cards.tsv");
_cards_rules_sql.TransactionSuccessful();
_cards_rules_sql.EndTransaction();
 };
// IF NOT EXISTS below keeps the existing lists and decks across starts; only a fresh file gets
// empty tables.
_fav_deck_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.db",anywheresoftware.b4a.keywords.Common.True);
_fav_deck_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS favlists (name TEXT PRIMARY KEY)");
// Card rows point to their list by listname and to their deck by deckname; nothing enforces the
// link or unique cards.
_fav_deck_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS favcards (listname TEXT, cardnumber TEXT, quantity INTEGER)");
_fav_deck_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS decks (name TEXT PRIMARY KEY)");
_fav_deck_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS deckcards (deckname TEXT, cardnumber TEXT, quantity INTEGER)");
return "";
}
/**
 * Inserts the rows of a tab separated asset file whose first line names the columns; "\n" in a
 * cell stands for a line break.
 */
public static String  _loadtable(String _table,String _file) throws Exception{
String[] _lines = null;
String[] _columns = null;
String[] _cells = null;
String _marks = "";
anywheresoftware.b4a.objects.collections.List _args = null;
int _i = 0;
int _c = 0;
// Splitting on \r?\n accepts both LF and CRLF line ends, so no stray \r stays in the last cell.
_lines = anywheresoftware.b4a.keywords.Common.Regex.Split("\r?\n",anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_file));
_columns = anywheresoftware.b4a.keywords.Common.Regex.Split("\t",_lines[(int) (0)]);
// One placeholder per header column; for example, 4 columns give "?, ?, ?, ?".
_marks = "?";
for (_c = 1; _c < _columns.length; _c++) {
_marks = _marks+", ?";
}
// Starts at 1 to skip the header, and skips blank lines, so an empty line inserts no row.
for (_i = 1; _i < _lines.length; _i++) {
if (_lines[_i].length()==0) { 
continue;};
_cells = anywheresoftware.b4a.keywords.Common.Regex.Split("\t",_lines[_i]);
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
for (_c = 0; _c < _columns.length; _c++) {
// empty cells at the end of a line are not in _cells
if (_c<_cells.length) { 
// Replaces the two characters backslash and n with CRLF; any other text is stored as is.
_args.Add((Object)(_cells[_c].replace("\\n",anywheresoftware.b4a.keywords.Common.CRLF)));
 }else {
_args.Add((Object)(""));
 };
}
// Tabs in the header become ", ", so "number\tabbreviation\tname\tseries" gives "number,
// abbreviation, name, series". Cell values are bound as parameters, and cells past the last header
// column are dropped by the loop above.
_cards_rules_sql.ExecNonQuery2("INSERT INTO "+_table+" ("+_lines[(int) (0)].replace("\t",", ")+") VALUES ("+_marks+")",_args);
}
return "";
}
}
