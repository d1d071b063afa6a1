/*
 * Shows a two-button confirmation dialog with an icon, a title, a message and caller-supplied
 * button labels, and reports the choice back through ConfirmCallBack. The constructor only stores
 * its arguments. onCreate, which the framework runs when the dialog is first shown, inflates the
 * layout and copies those arguments into the views. Each button click first dismisses the dialog
 * and then calls onPositive or onNegative, so the callback runs after the dialog has closed.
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

public class ConfirmDialog extends Dialog implements OnClickListener {
	TextView title, details;
	Button okButton, cancelButton;
	int alertIcon;
	String titleText, detailsText, okButtonText, cancelButtonText;
	private ConfirmCallBack callBack = null;
	/**
	 * ALERT and INFO are framework drawable ids meant for the alertIcon argument, which onCreate
	 * applies as the icon view's background.
	 */
	public static final int ALERT = android.R.drawable.ic_dialog_alert;
	public static final int INFO = android.R.drawable.ic_dialog_info;
	Context activity;
	ImageView alertImage;

	public ConfirmDialog(Context a, String titleText, String detailsText,
			String okButtonText, String cancelButtonText, int alertIcon,
			ConfirmCallBack callBack) {
		super(a);
		this.callBack = callBack;
		this.activity = a;
		this.titleText = titleText;
		this.detailsText = detailsText;
		this.okButtonText = okButtonText;
		this.alertIcon = alertIcon;
		this.cancelButtonText = cancelButtonText;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The transparent window background removes the default dialog frame, so only the layout's
		// own shapes show.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.confirmdialog);
		alertImage = findViewById(R.id.alert_icon);
		alertImage.setBackgroundResource(alertIcon);

		title = findViewById(R.id.alert_title);
		title.setText(titleText);
		title.setTextColor(getColor(activity, R.color.darkoo));
		details = findViewById(R.id.alert_details);
		details.setText(detailsText);
		details.setTextColor(getColor(activity, R.color.darkoo));
		okButton = findViewById(R.id.ok_button);
		okButton.setText(okButtonText);
		okButton.setTextColor(Color.WHITE);
		okButton.setOnClickListener(this);
		
		okButton.setTextColor(getColor(activity, R.color.light));
		
		cancelButton = findViewById(R.id.cancel_button);
		cancelButton.setTextColor(Color.WHITE);
		cancelButton.setText(cancelButtonText);
		cancelButton.setOnClickListener(this);
	
		
		cancelButton.setTextColor(getColor(activity, R.color.light));
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener and are told apart by view id; callBack must be
		// non-null, since both branches call it without a check.
		switch (v.getId()) {
		case R.id.ok_button:
			this.dismiss();
			callBack.onPositive();
			break;
		case R.id.cancel_button:
			this.dismiss();
			callBack.onNegative();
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
