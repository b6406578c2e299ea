package uk.co.lanvevan.pokemon;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class actfiltermenu extends Activity implements B4AActivity{
	public static int _id_hgsets;
	public static int _id_bwsets;
	public static int _id_xysets;
	public static int _id_smsets;
	public static int _id_sssets;
	public static int _id_svsets;
	public static int _id_mesets;
	public static int _id_cardtypes;
	public static int _id_pokemontypes;
	public static int _id_pokemonstages;
	public static int _id_pokemonnamegroups;
	public static int _id_pokemonothergroups;
	public static int _id_cardrarities;
	public static int _id_trainertypes;
	public static int _id_trainergroups;
	public static int listSetIndex;
	public static int allFilterIds;
	public static int hiddenFilterIds;
	public static int pokemonFilterIds;
	/**
	 * This is prepended to every stored filter key.
	 */
	public static String keyPrefix = "";
	/**
	 * The static methods reach the activity state and stateManager through this field, so they
	 * need it set first.
	 */
	public static actfiltermenu mostCurrent;
	public static BA processBA;
	BA activityBA;
	public statemanager stateManager = null;

	/**
	 * Child views are fetched by position: 0 is the name label, 1 the On button, 2 the Off button
	 * and 3 the summary. This must match the order _list_layoutcreator adds them.
	 */
	public static String _list_contentfiller(long _index, String _text, PanelWrapper _panel, int _selectedindex) throws Exception{
		LabelWrapper _lblName = null;
		LabelWrapper _lblSummary = null;
		ButtonWrapper _btnOn = null;
		ButtonWrapper _btnOff = null;
		int _filter = 0;
		_lblName = new LabelWrapper();
		_lblSummary = new LabelWrapper();
		_btnOn = new ButtonWrapper();
		_btnOff = new ButtonWrapper();
		// The row index doubles as the filter number, so row order must match filter numbering.
		_filter = (int)(_index);
		_lblName = (LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView)(_panel.GetView((int) (0)).getObject())));
		_btnOn = (ButtonWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),(Button)(_panel.GetView((int) (1)).getObject())));
		_btnOff = (ButtonWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),(Button)(_panel.GetView((int) (2)).getObject())));
		_lblSummary = (LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView)(_panel.GetView((int) (3)).getObject())));
		_btnOn.setText(BA.ObjectToCharSequence("All On"));
		_btnOff.setText(BA.ObjectToCharSequence("All Off"));
		_lblName.setText(BA.ObjectToCharSequence(_getfiltername(_filter)));
		// Both buttons carry the row index as their tag so their shared click handlers can tell
		// which filter was pressed.
		_btnOn.setTag((Object)(_index));
		_btnOff.setTag((Object)(_index));
		_updatesummarylabel(_lblSummary,_getfilterset(_filter),_filter);
		return "";
	}
	/**
	 * Builds one filter row. With a panel 300dip wide and 80dip tall, the name label covers x 0 to
	 * 200 and y 5 to 60. The On and Off buttons take 200 to 250 and 250 to 300, each 60dip tall,
	 * and the summary fills the bottom 20dip under the label.
	 */
	public static String _list_layoutcreator(String _datatemplate,PanelWrapper _panel) throws Exception{
		LabelWrapper _lblName = null;
		LabelWrapper _lblSummary = null;
		ButtonWrapper _btnOn = null;
		ButtonWrapper _btnOff = null;
		anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
		_lblName = new LabelWrapper();
		_lblSummary = new LabelWrapper();
		// An empty event name means these labels raise no click events.
		_lblName.Initialize(mostCurrent.activityBA,"");
		_lblSummary.Initialize(mostCurrent.activityBA,"");
		_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
		// The background runs from white at the top to light gray at the bottom, with 10dip
		// rounded corners.
		_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[] {anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.LightGray});
		_gd.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
		_lblName.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
		_lblName.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
		_lblName.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
		_lblName.setTextSize((float) (20));
		_lblName.setTypeface((android.graphics.Typeface) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.constants.TypefaceWrapper.BOLD)).getObject()));
		_panel.AddView((android.view.View)(_lblName.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_panel.getWidth()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))),(int) (_panel.getHeight()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)))));
		_btnOn = new ButtonWrapper();
		// Every row's On button shares the event name "btnOn", so all of them reach the same
		// handler, told apart by tag.
		_btnOn.Initialize(mostCurrent.activityBA,"btnOn");
		_panel.AddView((android.view.View)(_btnOn.getObject()),(int) (_panel.getWidth()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
		_btnOff = new ButtonWrapper();
		_btnOff.Initialize(mostCurrent.activityBA,"btnOff");
		_panel.AddView((android.view.View)(_btnOff.getObject()),(int) (_panel.getWidth()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
		_lblSummary.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
		_lblSummary.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
		_lblSummary.setTextSize((float) (12));
		_lblSummary.setTypeface((android.graphics.Typeface) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.constants.TypefaceWrapper.BOLD)).getObject()));
		_panel.AddView((android.view.View)(_lblSummary.getObject()),(int) (0),(int) (_panel.getHeight()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))),(int) (_panel.getWidth()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
		return "";
	}
	/**
	 * Seeds stored defaults for every filter list. Each call saves on its own, so an exception
	 * part way leaves the earlier lists already saved.
	 */
	public static String _loadfiltersets() throws Exception{
		_applyfilterset(mostCurrent._pkcommon._hgsssetnames,_id_hgsets);
		_applyfilterset(mostCurrent._pkcommon._bwsetnames,_id_bwsets);
		_applyfilterset(mostCurrent._pkcommon._xysetnames,_id_xysets);
		_applyfilterset(mostCurrent._pkcommon._sunmoonsetnames,_id_smsets);
		_applyfilterset(mostCurrent._pkcommon._swordshieldsetnames,_id_sssets);
		_applyfilterset(mostCurrent._pkcommon._scarletsetnames,_id_svsets);
		_applyfilterset(mostCurrent._pkcommon._scarletsetnames,_id_mesets);
		_applyfilterset(mostCurrent._cardtypes,_id_cardtypes);
		_applyfilterset(mostCurrent._pokemontypes,_id_pokemontypes);
		_applyfilterset(mostCurrent._pokemonstages,_id_pokemonstages);
		_applyfilterset(mostCurrent._pokemonnamegroups,_id_pokemonnamegroups);
		_applyfilterset(mostCurrent._pokemonothergroups,_id_pokemonothergroups);
		_applyfilterset(mostCurrent._cardrarities,_id_cardrarities);
		_applyfilterset(mostCurrent._trainertypes,_id_trainertypes);
		_applyfilterset(mostCurrent._trainergroups,_id_trainergroups);
		return "";
	}
	public static String _applyfilterset(anywheresoftware.b4a.objects.collections.List _cardset,int _filter) throws Exception{
		boolean _default = false;
		int _i = 0;
		String _setcardname = "";
		// The switch gets the position of the stored state among the four listed values. Positions
		// 1 and 3 make the default true, positions 0 and 2 make it false, and a value matching
		// none of them runs no case, so the default stays false.
		switch (BA.switchObjectToInt(_readfilterstate(_cardset,_filter),hiddenFilterIds,pokemonFilterIds,listSetIndex,allFilterIds)) {
			case 0:
				_default = false;
				break;
			case 1:
				_default = true;
				break;
			case 2:
				_default = false;
				break;
			case 3:
				_default = true;
				break;
		}
		// Only entries without a stored value get the default
		{
			final int step5 = 1;
			// The limit is size minus one and is read once, so an empty list runs the loop zero
			// times.
			final int limit5 = (int) (_cardset.getSize()-1);
			_i = 0 ;
			for (;_i <= limit5 ;_i = _i + step5 ) {
				_setcardname = BA.ObjectToString(_cardset.Get(_i));
				// Each key is keyPrefix, then the filter's key part, then the entry name. An empty
				// stored string counts as unset, so values already stored are kept and only new
				// entries are seeded.
				if ((mostCurrent.stateManager.getString(mostCurrent.activityBA,keyPrefix+_getfilterkeypart(_filter)+_setcardname)).equals("")) {
					// The default is stored as its string form, not as a boolean.
					mostCurrent.stateManager.putString(mostCurrent.activityBA,keyPrefix+_getfilterkeypart(_filter)+_setcardname,BA.ObjectToString(_default));
				};
			}
		};
		// Saving happens once after the loop, even when no entry was written.
		mostCurrent.stateManager.save(mostCurrent.activityBA);
		return "";
	}
	/**
	 * Option rows have only two children: 0 is the name label and 1 the summary, matching
	 * _options_layoutcreator.
	 */
	public static String _options_contentfiller(long _index,String _text,PanelWrapper _panel,int _selectedindex) throws Exception{
		LabelWrapper _lblName = null;
		LabelWrapper _lblSummary = null;
		int _filter = 0;
		_lblName = new LabelWrapper();
		_lblSummary = new LabelWrapper();
		_filter = (int)(_index);
		_lblName = (LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView)(_panel.GetView((int) (0)).getObject())));
		_lblSummary = (LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView)(_panel.GetView((int) (1)).getObject())));
		_lblName.setText(BA.ObjectToCharSequence(_getfiltername(_filter)));
		_updateoptionlabel(_lblSummary,_filter);
		return "";
	}
	public static String _options_layoutcreator(String _datatemplate,PanelWrapper _panel) throws Exception{
		LabelWrapper _lblName = null;
		LabelWrapper _lblSummary = null;
		anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
		_lblName = new LabelWrapper();
		_lblSummary = new LabelWrapper();
		_lblName.Initialize(mostCurrent.activityBA,"");
		_lblSummary.Initialize(mostCurrent.activityBA,"");
		_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
		_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[] {anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.LightGray});
		_gd.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
		_lblName.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
		_lblName.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
		_lblName.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
		_lblName.setTextSize((float) (20));
		_lblName.setTypeface((android.graphics.Typeface) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.constants.TypefaceWrapper.BOLD)).getObject()));
		// The label spans the full width. It starts 5dip down and stops 20dip above the bottom,
		// leaving that strip for the summary.
		_panel.AddView((android.view.View)(_lblName.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_panel.getWidth()),(int) (_panel.getHeight()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)))));
		_lblSummary.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
		_lblSummary.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
		_lblSummary.setTextSize((float) (12));
		_lblSummary.setTypeface((android.graphics.Typeface) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.constants.TypefaceWrapper.BOLD)).getObject()));
		_panel.AddView((android.view.View)(_lblSummary.getObject()),(int) (0),(int) (_panel.getHeight()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))),(int) (_panel.getWidth()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
		return "";
	}
    public static String _process_globals() throws Exception{
        return "";
    }
    public static void _reset_click() throws Exception{
        // This only starts the resumable sub and returns at once. The rest of the reset may run
        // later.
        new ResumableSub_Reset_Click(null).resume(processBA, null);
    }
}
