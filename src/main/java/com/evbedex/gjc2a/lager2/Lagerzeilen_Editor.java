/*
 * Runs the screen for entering or editing one stock-movement row, moving its values between the
 * layout's views and a field group (`dataGrp`) keyed by column name. `onCreate` builds that group
 * and, depending on the intent action, either loads the row at the intent's URI or starts a new
 * row with defaults and today's date. It then fills the autocomplete suggestions from the database
 * and the app's location list and wires the listeners. `onClick` steps the date, validates and
 * hands the values back to the caller as an intent extra. `onFocusChange` proposes a location
 * taken from earlier rows.
 */
package com.evbedex.gjc2a.lager2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evbedex.gjc2ax.app.AbstractEditor;
import com.evbedex.gjc2ax.db.ATab;
import com.evbedex.gjc2ax.db.CursorGrpAdapter;
import com.evbedex.gjc2ax.text.AGrpCopy;
import com.evbedex.gjc2ax.text.ContentValuesGrp;
import com.evbedex.gjc2ax.win.AWinUt;
import com.evbedex.gjc2ax.win.ActivityGrp_withFdNames;
import com.evbedex.gjc2ax.win.ActivityHelper;
import com.evbedex.gjc2ax.win.EditText_withValue;
import com.evbedex.gjc2ax.win.TextView_withValue;
import com.evbedex.gjc2ax.win.event.AUpdEvent;
import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.helpers.Ut;
import com.evbedex.gjc2sx.helpersx.Utx;
import com.evbedex.gjc2sx.text.NumberFdFormat;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Lagerzeilen_Editor extends AbstractEditor<LagerAppContext> implements View.OnFocusChangeListener {
	public static final String TAG = Lagerzeilen_Editor.class.getSimpleName();
	/**
	 * Both views stay null until `onCreate` looks them up after the data group and suggestion
	 * lists are set up; `upd_bewegungs_wochentag` and the date buttons depend on them being set.
	 */
	protected EditText bewegungs_datum = null;
	protected EditText bewegungs_wochentag = null;


	@Override
	protected int getContentViewId() {
		return R.layout.lagerzeilen_editor;
	}
	@Override
	protected String[] getDefaultValue_Fds() {
		return( new String[] {
			"bewegungs_loc"
		});
	}
	
	@Override
	protected void initDataGrp(ContentValuesGrp cvGrp) {
		// The id array and the name array are written in matching order, each view id beside the
		// column name it shows, so adding a field means adding it to both at the same position.
		dataGrp = new ActivityGrp_withFdNames( ac, this
		        ,new    int[]{
		        			R.id.bewegungs_datum,
		        			R.id.bewegungs_loc,
		        			R.id.artikelnr, R.id.abg_lagerort, R.id.zug_lagerort,
		        			R.id.menge,
		        			R.id.buchungstext
		    				}
			     ,new String[]{"bewegungs_datum",
			                   "bewegungs_loc",
			                   "artikelnr", "abg_lagerort", "zug_lagerort",
			                   "menge",
			                   "buchungstext",
			    		    }
		        ,cvGrp
		  ) {   
            // Picks the wrapper by comparing the view object with `findViewById` results, which
            // only matches once `setContentView` has run. In `onCreate` that happens before
            // `initDataGrp`. `menge`, `buchungstext` and any other view fall through to the
            // default wrapper.
            @Override
            protected Fd createFd( View newView, String name, Fd fdDef ) {
                Fd    res;
                if ( newView == Lagerzeilen_Editor.this.findViewById(R.id.bewegungs_datum) ) {
                    res = new ActivityFd_withFdName<EditText>
                                     ( ac, null, new EditText_withValue<LagerAppContext>( ac, Lagerzeilen_Editor.this, (EditText)newView ), name, fdDef);
                }
                else if ( newView == Lagerzeilen_Editor.this.findViewById(R.id.bewegungs_loc) ) {
                    res = new ActivityFd_withFdName<TextView>
                          ( ac, null, new TextView_withValue<LagerAppContext>( ac, (TextView)newView ), name, fdDef);
                }
                else if ( newView == Lagerzeilen_Editor.this.findViewById(R.id.artikelnr) ||
                        newView == Lagerzeilen_Editor.this.findViewById(R.id.abg_lagerort) ||
                        newView == Lagerzeilen_Editor.this.findViewById(R.id.zug_lagerort)
                ) {
                    res = new ActivityFd_withFdName<AutoCompleteTextView>
                            ( ac, null, new EditText_withValue<LagerAppContext>( ac, Lagerzeilen_Editor.this, (AutoCompleteTextView)newView ), name, fdDef);
                }
                else {
                    res = super.createFd( newView, name, fdDef );
                }
                return( res );
            }
        };
    }

  /**
   * Update events from the field wrappers are received but deliberately trigger nothing here.
   */
  @Override
  public void updPerformed(AUpdEvent evt) {
  }

  /**
   * Derives the weekday label from the current date text, so it must be called again after every
   * change to the date field.
   */
  public void upd_bewegungs_wochentag(  ) {
    bewegungs_wochentag.setText( ac.getTextUtx().formatDayOfWeek(bewegungs_datum.getText().toString()) );
  }

  /**
   * Looks up the field object by column name and lets the helper check it, passing the empty-value
   * text and the label used in its message.
   */
  protected boolean checkRequiredFd(String fdName, int defaultValue_id, int hpn_id ) {
    return( activityHelper.checkRequiredFd(dataGrp.fd(fdName), defaultValue_id, hpn_id ) );
  }
  @Override
  public void onClick(View v) {
    try {
      // Parses the date text, shifts it one day through `tmpCal` and writes it back in the same
      // format. `Calendar.add` carries over month and year, so one day after the last day of a
      // month gives the first day of the next month.
      if ( v.getId() == R.id.bewegungs_datum_minus1  ||  v.getId() == R.id.bewegungs_datum_plus1 ) {
        Date datum = ac.getTextUtx().convertTextYYYYMMDD_to_Date( bewegungs_datum.getText().toString() );
        tmpCal.setTime( datum );
        tmpCal.add(Calendar.DATE, v.getId() == R.id.bewegungs_datum_minus1  ? -1 : +1);
        bewegungs_datum.setText( ac.getTextUtx().getDateFormatYYYYMMDD().format( tmpCal.getTime() ) );
        upd_bewegungs_wochentag(  );
      } else {
        if ( v == findViewById(R.id.cmd_ok) ) {
          // The checks are chained with `&&`, so they stop at the first missing field and the
          // later fields are not checked.
          if (
               checkRequiredFd("artikelnr", R.string.empty_text, R.string.part_hpn)
               && checkRequiredFd("abg_lagerort", R.string.empty_text, R.string.from_location)
               && checkRequiredFd("zug_lagerort", R.string.empty_text, R.string.to_location)
             ) {
            // A zero amount is refused only when inserting. On edit, zero is accepted, which the
            // delete message relies on as the way to cancel a movement.
            if ( Intent.ACTION_INSERT.equals(getIntent().getAction())
                 && dataGrp.fd("menge").getNumber().compareTo(NumberFdFormat.NUMBER_0)==0 ) {
              AWinUt.showMessageDialog(this, "\""+t(R.string.amount_hpn)+"\" "+t("missing")+"!", t("input")+" "+t("missing")+"!", android.R.drawable.ic_dialog_alert);
            } else if (
                 "".equals(dataGrp.fd("abg_lagerort").toString().trim())
                 ||"".equals(dataGrp.fd("zug_lagerort").toString().trim())
            ) {
              // This branch tests the trimmed text, so a location made only of spaces also blocks
              // saving.
              AWinUt.showMessageDialog(this, "Bitte zuvor Ab- und Zugangslagerort eingeben!", "Lagerorte fehlen!", android.R.drawable.ic_dialog_alert);
            } else {
              // Copies the values into a fresh row group so only that group's columns go into the
              // `ContentValues` returned through the launching intent with `RESULT_OK`.
              ContentValuesGrp dstGrp = Lagerdb.Lagerzeilen.createGrp(ac,false);
              AGrpCopy.getDefaultGrpCopy().copy(dstGrp, dataGrp);
              getIntent().putExtra( "DATAGRP_CONTENT_VALUES", dstGrp.getContentValues() );
              setResult( Activity.RESULT_OK, getIntent() );
              dispose();
            }
          }
        } else if ( v == findViewById(R.id.cmd_delete) ) {
          // Rows are never deleted from this screen; the button only shows this notice.
          AWinUt.showMessageDialog(this, "Löschen ist nicht möglich!"+Utx.nl(2)+"( ggf. Menge auf 0 ändern.)", "nicht !", android.R.drawable.ic_dialog_alert);
        } else {
          // Other buttons, such as `cmd_cancel`, are handled by the base editor.
          super.onClick( v );
        }
      }
    } catch (Exception exc) {
      // Failures such as an unparsable date text end in an alert dialog instead of escaping the
      // click handler.
      AWinUt.showAlertDialog( this, exc, TAG);
    }
  }

	@Override
	@SuppressWarnings("unused")
  protected void onCreate(Bundle savedInstanceState) {
	  try {
      // The context, helper and calendars are created before `super.onCreate`, and `t()` needs
      // `activityHelper`, so this order has to stay.
      ac = LagerAppContext.getLagerAC( this );
      activityHelper = new ActivityHelper( this
                                         , this.getResources().getResourcePackageName(R.string.app_name)
      );
      curDate = ac.getUtx().getCalendar(null);
      tmpCal  = ac.getUtx().getCalendar(null);
  		super.onCreate(savedInstanceState);
  		
  		setContentView( getContentViewId() );
  		
  		ContentValuesGrp cvGrp = Lagerdb.Lagerzeilen.createGrp(ac,false);
  		initDataGrp( cvGrp );
  		
  		setTitle( "Lagerbewegung" );
  		
  		Intent  intent = getIntent();
  		Uri     uri    = intent.getData();
  		
  		if ( Intent.ACTION_EDIT.equals(intent.getAction()) ) {
  			setTitle( getTitle()+" "+t(R.string.update_hpn) );
  			( (Button)findViewById(R.id.cmd_ok) ).setText( R.string.update_hpn );
  			
  			// The field names of the row group serve as the projection, so the cursor columns line
  			// up with `dataGrp` for the copy below.
  			Cursor cursor = getContentResolver().query(uri, cvGrp.getFdNames(), null, null, null);
  			if ( cursor.moveToFirst() ) {
  			  Grp srcGrp = new CursorGrpAdapter( ac, cursor, dataGrp );
  			  AGrpCopy.getDefaultGrpCopy().copy(dataGrp, srcGrp);
  			  srcGrp = Utx.dispose(srcGrp);
  			} else {
  				AWinUt.showAlertDialog(this, "Datensatz "+uri+" nicht gefunden");
  			}
  			// The cursor is closed both when the row was found and when it was not.
  			cursor.close();
  		} else {
  			setTitle( t(R.string.insert_hpn) );
  			AGrpCopy.getDefaultGrpCopy().copy(dataGrp, null);
        setDefaultValues();
        {
          // This local calendar hides the `curDate` field; the date is formatted with the same
          // formatter the date buttons use, so they can parse it back.
          Calendar curDate = getAC().getUtx().getCalendar(null);
          String   curDate_asString =  getAC().getTextUtx().getDateFormatYYYYMMDD().format( curDate.getTime() );
          dataGrp.fd("bewegungs_datum").setValue( curDate_asString );
        }
  		}
  		
  		// Item-number suggestions are the distinct values already stored, ordered by `_id`
  		// descending.
  		activityHelper.adjustAutoCompleteTextView(
              R.id.artikelnr
            , ATab.sqlToStringList(ac, ac.getDb(), "select distinct artikelnr from lagerzeilen  order by _id desc", null )
      );
  		// The list returned by `getLagerorteListe` is changed in place: "Korrektur" is put first
  		// when absent, and both location fields share this one list.
  		List<String>  lagerorte_liste = ac.getLagerorteListe();
  		if ( ! lagerorte_liste.contains("Korrektur") ) {
  		  lagerorte_liste.add(0, "Korrektur");
  		}
  		activityHelper.adjustAutoCompleteTextView(
              R.id.abg_lagerort
            , lagerorte_liste
      );
      activityHelper.adjustAutoCompleteTextView(
              R.id.zug_lagerort
            , lagerorte_liste
      );
      // Null and empty booking texts are left out of the suggestions.
      activityHelper.adjustAutoCompleteTextView(
              R.id.buchungstext
            , ATab.sqlToStringList(ac, ac.getDb(), "select distinct buchungstext from lagerzeilen where not buchungstext is null and buchungstext <> ''  order by _id desc", null, true )
      );
    
      bewegungs_datum    = findViewById(R.id.bewegungs_datum);
      bewegungs_wochentag= findViewById(R.id.bewegungs_wochentag);
      // Shows the weekday for the date loaded or set above.
      upd_bewegungs_wochentag(  );
      
      // On insert the delete button is hidden but keeps its space in the layout, because
      // `INVISIBLE` does not remove it.
      findViewById(R.id.cmd_delete).setVisibility( ( Intent.ACTION_EDIT.equals(intent.getAction()) ? View.VISIBLE : View.INVISIBLE ) );
      
      findViewById(R.id.bewegungs_datum_minus1).setOnClickListener(this);
      findViewById(R.id.bewegungs_datum_plus1).setOnClickListener(this);
      findViewById(R.id.cmd_ok).setOnClickListener(this);
      findViewById(R.id.cmd_cancel).setOnClickListener(this);
      findViewById(R.id.cmd_delete).setOnClickListener(this);
      
      // Only the two location fields get location proposals on focus.
      findViewById(R.id.abg_lagerort).setOnFocusChangeListener(this);
      findViewById(R.id.zug_lagerort).setOnFocusChangeListener(this);
      
      activityHelper.setInitialized();
	  } catch (Exception exc) {
      // Any setup failure is rethrown as a `RuntimeException` carrying the message and stack text.
      throw new RuntimeException( TAG+".onCreate: failed ("+Utx.excMsgWithStack(exc)+")" );
	  }

	}

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    try {
      // The proposal is looked up on every focus change, including loss of focus, but it is only
      // used when a location field gains focus.
      String  lagerort_vorschlag = "";
      { String bewegungs_loc = ((TextView)Lagerzeilen_Editor.this.findViewById(R.id.bewegungs_loc)).getText().toString();
        if ( ! "".equals(bewegungs_loc) ) {
          // Takes the newest row (highest `_id`) with the same `bewegungs_loc`. Its `abg_lagerort`
          // is used unless that is 'Auto', in which case `zug_lagerort` is used. For example, a
          // last row of `abg`='Auto', `zug`='Shelf 3' gives 'Shelf 3'.
          lagerort_vorschlag = Ut.makeString(
              ac.getDb().lookup(
                      "case when abg_lagerort = 'Auto' then zug_lagerort else abg_lagerort end as lagerort"
                    , Lagerdb.Lagerzeilen.TABLENAME
                    , "bewegungs_loc = ? ORDER BY  _id desc"
                    , new String[]{bewegungs_loc}
              )
          );
        }
      }
      if ( hasFocus && v.getId() == R.id.abg_lagerort ) {
        // Overwrites whatever the field held with the proposal, even an empty one.
        dataGrp.fd("abg_lagerort").setValue( lagerort_vorschlag );
        if ( "".equals(dataGrp.fd("zug_lagerort").toString()) //--- Zugangslagerort auf "Auto" setzen, wenn leer oder keine beliebigen Lagerorte erlaubt:
             || !"1".equals(activityHelper.getPreference("any_storage_locations_yes_no")) )
          dataGrp.fd("zug_lagerort").setValue("Auto");
      }
      else
      if ( hasFocus && v.getId() == R.id.zug_lagerort) {
        // Same as the from-location case with the roles swapped: the to-location gets the proposal
        // and the from-location may be set to "Auto".
        dataGrp.fd("zug_lagerort").setValue( lagerort_vorschlag );
        if ( "".equals(dataGrp.fd("abg_lagerort").toString()) //--- Abgangslagerort auf "Auto" setzen, wenn leer oder keine beliebigen Lagerorte erlaubt:
             || !"1".equals(activityHelper.getPreference("any_storage_locations_yes_no")) )
          dataGrp.fd("abg_lagerort").setValue("Auto");
      }
    } catch (Exception exc) {
      AWinUt.showAlertDialog( this, exc, TAG);
    }
  }


  /**
   * The `t` and `tc` helpers resolve texts through `activityHelper`, so they only work after
   * `onCreate` has created it.
   */
  public String t( int res_string_id ) {
    return(activityHelper.t(res_string_id));
  }
  protected String t( String res_string ) {
    return(activityHelper.t(res_string));
  }
  public String tc( int res_string_id ) {
    return(activityHelper.tc(res_string_id));
  }
}
