/*
 * Loads settings lazily: each accessor first calls _loadsettings, which returns at once when the
 * map is initialized, so the file is read at most once per process. _setsetting changes only the
 * map in memory, and nothing persists until _savesettings writes the whole map.
 */
package uk.co.lanvevan.pokemon;

import anywheresoftware.b4a.BA;

/**
 * Settings as text key/value pairs, kept in settings.txt in File.DirInternal. The file is read on
 * first use and written only by _savesettings.
 */
public class statemanager {
public static anywheresoftware.b4a.objects.collections.Map _settings = null;
public static String _settingsfile = "";
public static String  _process_globals() throws Exception{
// The new Map is not initialized, so the first _loadsettings call still reads the file or starts
// empty.
_settings = new anywheresoftware.b4a.objects.collections.Map();
_settingsfile = "settings.txt";
return "";
}
public static String  _loadsettings(BA _ba) throws Exception{
if (_settings.IsInitialized()) { 
return "";};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfile)) { 
_settings = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfile);
 }else {
_settings.Initialize();
 };
return "";
}
public static String  _getsetting(BA _ba,String _key) throws Exception{
return _getsetting2(_ba,_key,"");
}
public static String  _getsetting2(BA _ba,String _key,String _default) throws Exception{
_loadsettings(_ba);
// A missing key returns the default; _getsetting passes "".
return BA.ObjectToString(_settings.GetDefault((Object)(_key),(Object)(_default)));
}
public static String  _setsetting(BA _ba,String _key,String _value) throws Exception{
_loadsettings(_ba);
_settings.Put((Object)(_key),(Object)(_value));
return "";
}
public static String  _savesettings(BA _ba) throws Exception{
_loadsettings(_ba);
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfile,_settings);
return "";
}
}
