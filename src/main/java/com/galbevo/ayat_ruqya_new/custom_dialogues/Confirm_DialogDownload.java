/*
 * Shows a one-button notice dialog with a title and a message, whose button is always labelled OK
 * and only closes the dialog. The constructor stores the context, title and message. onCreate
 * inflates the confirm_dialogdownload layout, fills and colours the views, and wires the button.
 * Nothing is reported back to the caller when the button is pressed.
 */
package com.galbevo.ayat_ruqya_new.custom_dialogues;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbevo.ayat_ruqya_new.R;

public class Confirm_DialogDownload extends Dialog implements OnClickListener {
	TextView title, details;
	Button okButton,cancelButton;
	int alertIcon;
	String titleText, detailsText, okButtonText,cancelButtonText;
	private ConfirmCallBack callBack = null;
	public static final int ALERT = android.R.drawable.ic_dialog_alert;
	public static final int INFO = android.R.drawable.ic_dialog_info;
	Context activity;
	ImageView alertImage;

	public Confirm_DialogDownload(Context a, String titleText, String detailsText) {
		super(a);
		this.activity = a;
		this.titleText = titleText;
		this.detailsText = detailsText;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The transparent window background removes the default dialog frame, so only the layout's
		// drawn shapes appear.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.confirm_dialogdownload);
		alertImage = findViewById(R.id.alert_icon);
		alertImage.setBackgroundResource(alertIcon);

		title = findViewById(R.id.alert_title);
		title.setText(titleText);

		title.setTextColor(getColor(activity, R.color.darkoo));

		details = findViewById(R.id.alert_details);
		details.setText(detailsText);

		details.setTextColor(getColor(activity, R.color.darkoo));
		
		
		okButton = findViewById(R.id.ok_button);
		okButton.setText("OK");
		okButton.setTextColor(getColor(activity,
				R.color.another));
		
		okButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Only the OK button is registered with this listener, so any other id falls to the
		// default branch and does nothing.
		switch (v.getId()) {
		case R.id.ok_button:
			this.dismiss();
			break;
		
		default:
			break;
		}

	}

	public interface ConfirmCallBack {

		public void onPositive();

		public void onNegative();

	}
	@SuppressWarnings("deprecation")
	public static final int getColor(Context context, int id) {
	    final int version = Build.VERSION.SDK_INT;
	    if (version >= Build.VERSION_CODES.M) {
	        return ContextCompat.getColor(context, id);
	    }  else {
	        return context.getResources().getColor(id);
	    }
	}
}
