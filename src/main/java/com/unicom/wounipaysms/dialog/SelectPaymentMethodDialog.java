/*
 * Builds a full-screen payment confirmation dialog in code from a RequestParameterBy3rdBean. It
 * shows a top bar with a back button and title, the purchase message, one pay button and a fixed
 * tip block. initDes must run first, because it fills title and message from the bean's payIndex,
 * subject and price, which init then places into views. Presses go to ButtonClickListener and
 * ButtonTouchListener with index 0 for pay and 1 for back. The back key calls listener.cancel()
 * unless mbClickEnsure is set.
 */
package com.unicom.wounipaysms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unicom.wounipaysms.beans.RequestParameterBy3rdBean;

import unnamed.ButtonClickListener;
import unnamed.ButtonTouchListener;
import unnamed.DrawableLoader;

public class SelectPaymentMethodDialog extends Dialog {

	public Context mContext;
	private String title, message;
	private RequestParameterBy3rdBean mRequestParameterBy3rdBean;
	private TextView mTextView; 
	public SelectPaymentListener listener;
	/**
	 * Make sure that the OK button is Pressed 
	 */
	public boolean mbClickEnsure = false;
	/**
	 * The context must be an Activity, because it is cast for setOwnerActivity. This form leaves
	 * listener null, so the back key skips the cancel callback.
	 */
	public SelectPaymentMethodDialog(Context _context, RequestParameterBy3rdBean _mRequestParameterBy3rdBean) {
		super(_context,android.R.style.Theme);
		setOwnerActivity((Activity)_context);
		mRequestParameterBy3rdBean = _mRequestParameterBy3rdBean;
		mContext = _context;
		init();
	}
	/**
	 * Stores the listener before init, so the back-key cancel path is active for this dialog.
	 */
	public SelectPaymentMethodDialog(Context _context, RequestParameterBy3rdBean _mRequestParameterBy3rdBean,
			SelectPaymentListener selectPaymentListener ) {
		super(_context,android.R.style.Theme);
		setOwnerActivity((Activity)_context);
		mRequestParameterBy3rdBean = _mRequestParameterBy3rdBean;
		mContext = _context;
		listener = selectPaymentListener;
		init();
	}
	
	private void init()
	{
		initDes();
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);   
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		
		// The window spans the full width and the screen height in pixels, centred.
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = dm.heightPixels;
		params.gravity = Gravity.CENTER;
		this.getWindow().setAttributes(params);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0xffefefef));
		this.setCanceledOnTouchOutside(true);
		// The root column is sized to the screen width in pixels from DisplayMetrics, not to the
		// window.
		LinearLayout.LayoutParams mPopParams = new LinearLayout.LayoutParams(dm.widthPixels, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams mButtonParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		LinearLayout mlayout = new LinearLayout(mContext);
		mlayout.setLayoutParams(mPopParams);
		mlayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mlayout.setOrientation(LinearLayout.VERTICAL);
		
		//顶部布局部分
		RelativeLayout topRelativeLayout = new RelativeLayout(mContext);
		topRelativeLayout.setBackgroundDrawable(DrawableLoader.loadNinePatch(mContext, "drawable/message_top_bg.9.png"));
		
		topRelativeLayout.setPadding(10, 5, 10, 5);
		  

		RelativeLayout.LayoutParams rtLeftBParam = 
			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rtLeftBParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		rtLeftBParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			
		Button btBack = new Button(mContext);
		btBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13); 	
		btBack.setTextColor(Color.WHITE);	
		btBack.setText("返回");	
		btBack.setPadding(35, 6, 10, 6);
		btBack.setBackgroundDrawable(DrawableLoader.loadDrawable(mContext,"drawable/message_btn_back.png", "message_btn_back.png"));		
		topRelativeLayout.addView(btBack,rtLeftBParam);
		
		RelativeLayout.LayoutParams rtLayoutParamsTV = 
			new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rtLayoutParamsTV.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		rtLayoutParamsTV.setMargins(0, 8,0,8);
     	
		TextView topText = new TextView(mContext);
		topText.setText(title);
		topText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		topText.setTextColor(Color.WHITE); 
		topText.setGravity(Gravity.CENTER);
		
		topRelativeLayout.addView(topText,rtLayoutParamsTV);
		
		//中间的文本信息
		mTextView = new TextView(mContext);
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mTextView.setLineSpacing(1.35f, 1.2f);
		mTextView.setTextColor(Color.DKGRAY); 
		mTextView.setPadding(20, 20, 20, 20);
		
		// message is HTML built in initDes, so its font tags colour the price red.
		mTextView.setText(Html.fromHtml(message));
		
		ImageView lineIm = new ImageView(mContext);
		lineIm.setLayoutParams(mButtonParams);
		lineIm.setBackgroundDrawable(DrawableLoader.loadDrawable(
				mContext, "drawable/message_line_bg.png", "message_line_bg.png"));
		
		//底部按钮布局
		LinearLayout buttonLayout = new LinearLayout(mContext);
		buttonLayout.setLayoutParams(mButtonParams);
		buttonLayout.setPadding(40, 10, 40, 10);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setGravity(Gravity.CENTER);
		
		// Width is 60% of the screen and height is twice the title's text size in pixels. On a
		// 720px screen with 16sp at scale 2, that is 432 by 64 px; weight 1 lets the button take
		// leftover row space.
		LinearLayout.LayoutParams okLParams = new LinearLayout.LayoutParams((int)(dm.widthPixels *0.6f),(int)(topText.getTextSize()*2),
				1);
		okLParams.gravity = Gravity.CENTER;
		okLParams.leftMargin = 25;
		okLParams.rightMargin = 25;
		Button btOK = new Button(mContext);
		btOK.setLayoutParams(okLParams);
		btOK.setText("话费支付");
		btOK.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); 	    
		btOK.setPadding(10, 15, 10, 15);
		btOK.setBackgroundDrawable(DrawableLoader.loadNinePatch(mContext, "drawable/message_btn_bg.9.png"));
		btOK.setTextColor(Color.WHITE); 	
		// Index 0 identifies the pay button to both listeners; the back button below uses index 1.
		btOK.setOnClickListener(new ButtonClickListener(this, 0));
		btOK.setOnTouchListener(new ButtonTouchListener(this, 0));
		
		btBack.setOnClickListener(new ButtonClickListener(this, 1));
		btBack.setOnTouchListener(new ButtonTouchListener(this, 1));
		buttonLayout.addView(btOK);
		mlayout.addView(topRelativeLayout);
		mlayout.addView(lineIm);
		mlayout.addView(mTextView);
		mlayout.addView(buttonLayout);
		
		LinearLayout.LayoutParams mDesParams = new LinearLayout.LayoutParams(dm.widthPixels, LayoutParams.WRAP_CONTENT);
		LinearLayout mDesLayout = new LinearLayout(mContext);
		mDesLayout.setLayoutParams(mDesParams);
		mDesLayout.setPadding(20, 20, 20, 10);
		mDesLayout.setOrientation(LinearLayout.VERTICAL);
		mDesLayout.setGravity(Gravity.CENTER);
		
		TextView tipTitle = new TextView(mContext);
		tipTitle.setGravity(Gravity.CENTER);
		tipTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		tipTitle.setLineSpacing(0.1f, 1);
		tipTitle.setTextColor(Color.DKGRAY);
		tipTitle.setPadding(0, 15, 0, 5);
		tipTitle.setText(Html.fromHtml("<font color=#999999>" + "温馨提示" + "</font>" ));
		
		TextView tipMessage = new TextView(mContext);
		tipMessage.setGravity(Gravity.LEFT);
		tipMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tipMessage.setLineSpacing(0.1f, 1.2f);
		tipMessage.setTextColor(Color.DKGRAY);
		tipMessage.setText(Html.fromHtml("<font color=#999999>" + "欢迎使用中国联通提供的话费支付功能，话费支付仅限于本机联通号码." + "</font>"));
		
		// A new ImageView is needed because a view can have only one parent, and the first divider
		// is already in mlayout.
		lineIm = new ImageView(mContext);
		lineIm.setBackgroundDrawable(DrawableLoader.loadDrawable(
				mContext, "drawable/message_line_bg.png", "message_line_bg.png"));
		mDesLayout.addView(lineIm);
		
		mDesLayout.addView(tipTitle,mButtonParams);
		mDesLayout.addView(tipMessage,mButtonParams);
		
		mlayout.addView(mDesLayout);
		 
		this.setContentView(mlayout);
	}
	
	/**
	 * Divides getConsumePrice by 100 before display, so "150" becomes 1.5 and shows as 1.5元. A
	 * price that is not a number makes parseDouble throw out of the constructor. Indexes 0, 1 and
	 * 3 give the same purchase text and 2 gives an unsubscribe question; any other index leaves
	 * title and message null.
	 */
	private void initDes() {
		int payIndex = mRequestParameterBy3rdBean.getPayIndex();
		double doublePrice = Double.parseDouble(mRequestParameterBy3rdBean.getConsumePrice())/100;
		String price = String.valueOf(doublePrice);
		switch (payIndex) {
				case 0:  
					title =  "支  付" ;
					message = "<font color=#333333>您将购买“" + mRequestParameterBy3rdBean.getSubject() + "”，购买价格为</font>"
							+ "<font color=#fe0000>" + price +"元</font>";
					break;	 
				case 1:  
					title =  "支  付" ;
					message = "<font color=#333333>您将购买“" + mRequestParameterBy3rdBean.getSubject() + "”，购买价格为</font>"
							+ "<font color=#fe0000>" + price +"元</font>";;
					break;	
				case 2:  
					title =  "包月退订" ; 
					message = "<font color=#333333>您确定退出" + mRequestParameterBy3rdBean.getSubject()  +"么</font>";
					break;		
				case 3:  
					title =  "支  付" ;
					message = "<font color=#333333>您将购买“" + mRequestParameterBy3rdBean.getSubject() + "”，购买价格为</font>"
							+ "<font color=#fe0000>" + price +"元</font>";
					break;
		}

	}

	/**
	 * Acts only on the back key, and only when a listener exists and the pay press has not set
	 * mbClickEnsure. The event is still passed to super afterwards.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK&&listener!=null && !mbClickEnsure) {
			listener.cancel();
			this.dismiss();
		}
		
		return super.dispatchKeyEvent(event);
	}
    
}
