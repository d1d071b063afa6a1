/*
 * Adapts a list of "english_arabic" strings into radio-button rows for picking a qari, keeping one
 * row checked and saving the pick under PREF_QARI as "name_position". getView binds each row and
 * checks the row whose position matches the saved value. It also installs a click listener that
 * unchecks the previous RadioButton and saves the new choice. For position 1 the listener first
 * calls direct_exits, which checks the qari folder on external storage against the names in
 * Constants.URLFile and shows the download dialog when not all are there. The context, folder and
 * file count are static, so every instance shares them and the latest constructor's context is the
 * one used.
 */
package com.galbevo.ayat_ruqya_new.custom_views;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galbevo.ayat_ruqya_new.DisplaySuraActivity;
import com.galbevo.ayat_ruqya_new.R;
import com.galbevo.ayat_ruqya_new.custom_dialogues.Confirm_DialogDownload;
import com.galbevo.ayat_ruqya_new.utils.ApplicationPreferences;
import com.galbevo.ayat_ruqya_new.utils.Constants;

import java.io.File;
import java.util.ArrayList;

public class Custom_QariList extends BaseAdapter {

/**
 * Each entry is "english_arabic"; getView splits on "_" and shows the first part and the second
 * part, so an entry without "_" throws ArrayIndexOutOfBoundsException when its row is bound.
 */
ArrayList<String> objects;
private LayoutInflater mLayoutInflater;

    private class ViewHolder {
        TextView qari_eng;
        TextView qari_arabic;
        RadioButton radioBtn;
    }

    /**
     * Static, so constructing another adapter replaces it for all instances and for the static
     * helpers below.
     */
    static Context con;
    static File direct;
    static String PREF_QARI = Constants.PREF_QARI;
    /**
     * Position and button of the row last checked, or -1 and null before any row is bound or
     * clicked; a click on another row uses them to uncheck the old button.
     */
    private int mSelectedPosition = -1;
    private RadioButton mSelectedRB;
    static int downloadedFileCount=0;

    public Custom_QariList(Context context, int layoutResourceId, int textViewResourceId, ArrayList<String> objects) {
        con=context;
        this.objects=objects;
         mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        ViewHolder holder = null;
        if(rowView == null) {
            // Get a new instance of the row layout view
            rowView = mLayoutInflater.inflate(R.layout.qari_listitem, parent, false);

            // Hold the view objects in an object,
            // so they don't need to be re-fetched
            holder = new ViewHolder();
            holder.qari_eng = rowView.findViewById(R.id.tv_MainText);
            holder.qari_arabic = rowView.findViewById(R.id.tv_qariarabic);
            holder.radioBtn = rowView.findViewById(R.id.rb_Choice);
            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final copy so the click listener can read this row's English-name view.
        final ViewHolder boundHolder = holder;
        // A new listener is set on every bind, so it captures the position this view shows now,
        // not the one it was first inflated for.
        holder.radioBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("8888....","....");
                // Only position 1 needs downloaded audio; when direct_exits reports fewer than all
                // files, the player is paused and the download dialog shown, but the selection is
                // still saved as in the other branches.
                if (position == 1){
                    if (direct_exits()) {
                        if (position != mSelectedPosition && mSelectedRB != null) {
                            Log.e("9999....","....");
                            mSelectedRB.setChecked(false);
                        }
                        mSelectedPosition = position;
                        mSelectedRB = (RadioButton)v;
                        // Saves the shown English name plus the position, e.g. a row showing
                        // "Name" at position 2 stores "Name_2".
                        ApplicationPreferences.setPref(con, PREF_QARI, boundHolder.qari_eng.getText().toString().split("_")[0] + "_" + position);
                    }else {
                        DisplaySuraActivity.pausePlayer();
                        set_ConfrimDownload(); // open dialog for download
                        if (position != mSelectedPosition && mSelectedRB != null) {
                            Log.e("9999....","....");
                            mSelectedRB.setChecked(false);
                        }
                        mSelectedPosition = position;
                        mSelectedRB = (RadioButton)v;
                        ApplicationPreferences.setPref(con, PREF_QARI, boundHolder.qari_eng.getText().toString().split("_")[0] + "_" + position);
                    }
                }else {
                    if (position != mSelectedPosition && mSelectedRB != null
                            ) {
                        Log.e("9999....", "....");
                        mSelectedRB.setChecked(false);
                    }
                    mSelectedPosition = position;
                    mSelectedRB = (RadioButton) v;
                    ApplicationPreferences.setPref(con, PREF_QARI, boundHolder.qari_eng.getText().toString().split("_")[0] + "_" + position);
                }
            }
        });

        // Precondition: PREF_QARI already holds a "name_position" value, because a null pref, or
        // one without "_", throws here; the number after the "_" picks the checked row.
        if (position == Integer.parseInt(ApplicationPreferences.getPref_string(con, PREF_QARI).split("_")[1]))
        {
            // Records this bound button as the selected one, so a later click on another row can
            // uncheck it.
            mSelectedPosition = position;
            mSelectedRB = holder.radioBtn;
            holder.radioBtn.setChecked(position == Integer.parseInt(ApplicationPreferences.getPref_string(con, PREF_QARI).split("_")[1]));
        }
        else{
// views are reused while scrolling, so clear any stale check
            holder.radioBtn.setChecked(false);
        }
        holder.qari_eng.setText(objects.get(position).split("_")[0]);
        holder.qari_arabic.setText(objects.get(position).split("_")[1]);
        return rowView;
    }

    public static Boolean direct_exits(){
        // A missing folder is created and reported as not downloaded; an existing folder counts as
        // complete only when all 132 names from Constants.URLFile are present in it.
        direct= new File( Environment.getExternalStorageDirectory()+"/qari");
        Boolean b;
        if (!direct.exists()) {
            direct.mkdirs();
            b = false ;

        }else{
            checkfileslength();
            b = downloadedFileCount == 132;
        }
        return b;
    }
    public static void checkfileslength(){
        // Reset first because the count is static and would otherwise add up across calls.
        downloadedFileCount=0;
        // Relies on direct being set, which direct_exits does before calling this.
        for (int i = 0; i < Constants.URLFile.length; i++) {
            if (new File(direct + "/" + Constants.URLFile[i]).exists()) {
                downloadedFileCount++;

            }
        }
    }

    public static void set_ConfrimDownload(){
        Dialog dialogue;
        // Uses the static context, so the dialog is attached to whichever context was passed to
        // the most recently built adapter.
        dialogue = new Confirm_DialogDownload(con,"Info","Please download sound for this qari");

        // Back presses and touches outside do not dismiss the dialog.
        dialogue.setCancelable(false);
        dialogue.setCanceledOnTouchOutside(false);
        dialogue.show();
    }
}
